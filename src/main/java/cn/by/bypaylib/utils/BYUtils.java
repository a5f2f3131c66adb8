/*
 * Static helpers for the pay flow: checking installed packages and network state, reading a query
 * parameter from a URL, screen orientation, debug toasts, and routing a pay URL either into the
 * web view or to an external app through a VIEW intent. setScreenStatus depends on the flag set by
 * SdkImplBuilder.DoInit, and byOpenUrl sets BaseMgr.ispayResult when it hands a URL to another
 * app.
 */
package cn.by.bypaylib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

import cn.by.bypaylib.bymgr.SdkImplBuilder;
import cn.by.bypaylib.view.BYContents;
import cn.by.bypaylib.view.BaseMgr;

import java.util.List;

public class BYUtils {

	// 判断应用是否安装
	public static boolean isSoftAvilible(Context mContext, String packagename) {
		// Linear scan of all installed packages; returns true on the first exact package name
		// match.
		boolean result = false;
		List<PackageInfo> packList = mContext.getPackageManager().getInstalledPackages(0);
		if (packList != null) {
			for (int i = 0; i < packList.size(); i++) {
				PackageInfo tmpPackage = packList.get(i);
				if (tmpPackage.packageName.equals(packagename)) {
					result = true;
					break;
				}
			}
		}

		return result;
	}

	// 抓取转跳页面链接的值
	public static String getValueByName(String url, String name) {
		String page_id = "";
		// Takes everything after the first '?'; with no '?', indexOf gives -1, so the whole string
		// is used. Example: url "p?a=1&b=2" with name "b" splits into a=1 and b=2, and b=2 becomes
		// "2".
		String params = url.substring(url.indexOf("?") + 1);
		String[] paramsPair = params.split("&");
		for (String param : paramsPair) {
			// The first pair that contains the name wins; if none does, the empty string is
			// returned.
			if (param.contains(name)) {
				page_id = param.replace(name + "=", "");
				break;
			}
		}
		return page_id;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// False when there is no connectivity service or no active network; otherwise the result
		// is the active network's availability.
		if (cm == null) {
			return false;
		} else {
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()) {
				return true;
			}
		}
		return false;
	}
	
    public static  boolean screenState(Activity activity) {
        int ori = activity.getResources().getConfiguration().orientation;		  //获取屏幕方向
        // Only landscape gives true; portrait and any other value give false.
        if(ori == Configuration.ORIENTATION_LANDSCAPE) { 
            return true;
          } else if(ori == Configuration.ORIENTATION_PORTRAIT) {
        	return false;
          }
		return false;
    }
    
	public static void showToast(Activity act, String valueListStr) {
		// Toasts show only when BYContents.isDebug is set.
		if (BYContents.isDebug) {
			Toast.makeText(act, valueListStr, Toast.LENGTH_SHORT).show();
		}
	}

	public static void setScreenStatus(Activity _act) {
		try {
		   // Sensor landscape lets the screen turn between both landscape sides; otherwise it is
		   // locked to portrait.
		   if (SdkImplBuilder._isLandscape) {
			_act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		   }else {
			_act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		   }
		} catch (Exception e) {

		}

	}
	
	// 加载网页或调端微信支付支付宝支付
	public static void byOpenUrl(final Activity activity,final WebView webView, final String url) {
		// Posted to the UI thread because BaseMgr calls this from OkHttp callbacks, and loading a
		// WebView or starting an activity belongs on the main thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The prefix http covers https too; such URLs load in the web view and are dropped
				// when it is null.
				if (url.startsWith("http")) {
					try {
						if (webView != null) {
							webView.loadUrl(url);
						}
					} catch (Exception e) {

					}
				} else {
					// Set before the launch, so it is true even when no app can handle the URL.
					BaseMgr.getInstance().ispayResult = true;
					// 启动第三方app
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(url);
					intent.setData(content_url);
					try {
						// If no app handles the scheme, the ActivityNotFoundException is ignored
						// and nothing is reported.
						activity.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// 未安装对应的支付app
					}
				}
			}
		});
	}

	// 非http链接时调起第三方app
	public static boolean OpenApp(final Activity activity, final String url) {
		// 判断URL字符串是否以http/https开头
		if (!url.startsWith("http")) {
			// Only non-http URLs are handed on, with no web view; for http(s) it returns false and
			// does nothing.
			byOpenUrl(activity, null, url);
			return true;
		} else {
			return false;
		}
	}
	

}
