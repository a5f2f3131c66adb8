/*
 * Runs at process start: reads byconfig.json through DesUtils, copies five settings into static
 * fields of JBYSdkContents, then starts Baidu ad-action tracking. onCreate fills those fields
 * before calling initSDK, so anything reading JBYSdkContents afterwards sees the parsed values.
 */
package com.belbevia.louxia.ppby;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import cn.easySdk.classes.JBYSdkContents;
import cn.easySdk.classes.util.DesUtils;

import com.baidu.mobads.action.BaiduAction;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JBYPluginSdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("JBYPluginSdkApplication","JBYPluginSdkApplication onCreate");
        String jsonStr = DesUtils.getJson("byconfig.json",this);
        JsonParser parser = new JsonParser();
        // The parsed root must be a JSON object, otherwise this cast throws ClassCastException and
        // startup fails.
        JsonObject jsonObject = (JsonObject) parser.parse(jsonStr);
        // Each key must exist: Gson returns null for a missing member, so getAsString would throw
        // NullPointerException.
        JBYSdkContents.byControlVersion = jsonObject.get("ControlVersion").getAsString();
        JBYSdkContents.bySpreadID = jsonObject.get("SpreadID").getAsString();
        JBYSdkContents.byServerId = jsonObject.get("ServerID").getAsString();
        JBYSdkContents.byLoginType = jsonObject.get("LoginType").getAsString();
        JBYSdkContents.byLogoType = jsonObject.get("LogoType").getAsString();
        initSDK(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    protected void initSDK(Context context){
        // The msaoaidsec native library is loaded before Baidu is set up; if it is not packaged,
        // UnsatisfiedLinkError aborts onCreate.
        System.loadLibrary("msaoaidsec");
        //百度联运广告监测
        BaiduAction.init(context, JBYSdkContents.BaiDu_AppId,JBYSdkContents.BaiDu_Key);
        //  日志开关，默认false，不输出。
        BaiduAction.setPrintLog(false);
        // 设置用户激活逾期时间，默认7天
        BaiduAction.setActivateInterval(context, 7);
        // 设置是否对日志信息进行加密，默认true对log加密。只针对正式环境，测试环境不做加密处理
        BaiduAction.enableClip(false);
        //android6.0以下权限在安装时授予，直接上报读取手机状态权限已授予
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Reports request code 1024 with parallel arrays: one READ_PHONE_STATE entry and one
            // PERMISSION_GRANTED result.
            BaiduAction.onRequestPermissionsResult(1024, new String[]{ Manifest.permission.READ_PHONE_STATE }, new int[] { PackageManager.PERMISSION_GRANTED });
        }
    }

}
