/*
 * Bridge between native code and the Java SDK helpers: doSdkFunc forwards key and content pairs to
 * JBYPluginSdkHelper, and notifyCppResult is a native method for sending results back. DoInit
 * records the activity and package name.
 */
package com.sollavia.plugin;

import android.app.Activity;
import android.content.Context;

public class JBYPluginSdkCallMethod {
    private static Activity appActivity;
    private static JBYPluginSdkCallMethod mInstance = null;
    /**
     * Empty until DoInit reads the package name from the application context.
     */
    public static String LOCAL_PACKAGE_NAME = "";

    public static void doSdkFunc(String key, String content) {
        System.out.println("-----------JBYCppCallMethod--doSdkFunc-------------");
        System.out.println("key:" + key + "--value:" + content);
        JBYPluginSdkHelper.getInstance().recevieCppNotifyPair(key, content);
    }

    public static native void notifyCppResult(String key, String content);

    public static JBYPluginSdkCallMethod getInstance() {
        if (mInstance == null) {
            mInstance = new JBYPluginSdkCallMethod();
        }

        return mInstance;
    }

    public static void purge() {
        mInstance = null;
    }

    public void DoInit(Activity activity) {
        // appActivity is static, so this store is shared by all instances and survives purge.
        this.appActivity = activity;
        Context c = appActivity.getApplicationContext();
        LOCAL_PACKAGE_NAME = c.getPackageName();
    }
}
