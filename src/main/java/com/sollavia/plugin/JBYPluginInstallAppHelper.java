/*
 * Downloads and installs an APK update through InstallUtils, either in the browser or in-app. The
 * singleton keeps the activity passed to DoInit, which every step uses for UI work, so DoInit must
 * come first. The in-app path checks install permission, offers the settings page when denied,
 * downloads, installs, and falls back to the browser if installation fails.
 */
package com.sollavia.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.maning.updatelibrary.InstallUtils;

public class JBYPluginInstallAppHelper {

    /**
     * Created lazily by getInstance and never cleared.
     */
    private static JBYPluginInstallAppHelper instance = null;
    /**
     * Null until DoInit; downloadAndInstallApk would then throw NullPointerException at
     * runOnUiThread.
     */
    private Activity activity=null;

    private JBYPluginInstallAppHelper() {

    }

    public static JBYPluginInstallAppHelper getInstance() {
        if (instance == null) {
            instance = new JBYPluginInstallAppHelper();
        }

        return instance;
    }

    public void DoInit(Activity activity){
        this.activity = activity;
    }

    private Activity getGameActivity() {
        return this.activity;
    }

    public void downloadAndInstallApk(String apkUrl,boolean isBrowser){
        // The work is posted to the UI thread because the path may show dialogs and toasts.
        this.getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With isBrowser true the URL is handed to the browser and no permission check or
                // download happens.
                if (isBrowser){
                    InstallUtils.installAPKWithBrower(getGameActivity(),apkUrl);
                    return;
                }
                downloadAndInstallNormal(apkUrl);
            }
        });
    }

    private void downloadAndInstallNormal(final String apkUrl) {
        InstallUtils.checkInstallPermission(getGameActivity(), new InstallUtils.InstallPermissionCallBack() {
            @Override
            public void onGranted() {
                downloadApk(apkUrl);
            }

            // When permission is missing, a dialog lets the user open the unknown-sources setting;
            // granting it there resumes the same download, refusing ends with a toast.
            @Override
            public void onDenied() {
                //跳转到设置-允许安装未知来源-页面
                new AlertDialog.Builder(getGameActivity())
                        .setTitle("温馨提示")
                        .setMessage("必须授权才能安装APK，请设置允许安装")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                InstallUtils.openInstallPermissionSetting(getGameActivity(), new InstallUtils.InstallPermissionCallBack() {
                                    @Override
                                    public void onGranted() {
                                        downloadApk(apkUrl);
                                    }

                                    @Override
                                    public void onDenied() {
                                        Toast.makeText(getGameActivity(), "必须授权才能安装APK，请设置允许安装更新！", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }).create().show();
            }
        });
    }

    /**
     * Only completion and failure are handled; start, progress and cancel callbacks do nothing.
     */
    private void downloadApk(final String apkUrl) {
        InstallUtils.with(getGameActivity())
                //必须-下载地址
                .setApkUrl(apkUrl)
                //非必须-下载回调
                .setCallBack(new InstallUtils.DownloadCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(String path) {
                        // The original URL travels along so a failed install can still fall back
                        // to the browser.
                        installApk(path,apkUrl);
                    }

                    @Override
                    public void onLoading(long total, long current) {

                    }

                    @Override
                    public void onFail(Exception e) {
                        Toast.makeText(getGameActivity(), "下载出错，请检查网络重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void cancle() {

                    }
                })
                //开始下载
                .startDownload();
    }

    /**
     * Installs the downloaded file at apkPath; on failure the user gets the browser download
     * instead, so no error is shown here.
     */
    private void installApk(String apkPath,final String apkUrl){
        //apk下载完成后 调用安装的方法
        InstallUtils.installAPK(getGameActivity(), apkPath, new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(activity, "正在安装程序", Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onFail(Exception e) {
                InstallUtils.installAPKWithBrower(activity,apkUrl);
            }
        });
    }

}
