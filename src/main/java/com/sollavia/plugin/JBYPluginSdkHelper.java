/*
 * Dispatches string-keyed requests from the C++ game side and answers them through
 * JBYPluginSdkCallMethod.notifyCppResult as a JSON string under the same key. Platform config and
 * guest login are answered at once. WeChat login and share go to JBYPluginSdkWXHelper, which
 * answers later, or at once through notifyResult when the request fails. DoInit must have stored
 * the activity before a guest login arrives.
 */
package com.sollavia.plugin;

import android.app.Activity;
import android.provider.Settings;

import cn.easySdk.classes.JBYSdkContents;

import com.google.gson.JsonObject;

public class JBYPluginSdkHelper {

    private static JBYPluginSdkHelper instance = null;
    private Activity activity = null;

    private JBYPluginSdkHelper() {

    }

    public static JBYPluginSdkHelper getInstance() {
        if (instance == null) {
            instance = new JBYPluginSdkHelper();
        }

        return instance;
    }

    public void DoInit(Activity activity) {
        this.activity = activity;
    }

    // C++ 发来的指令
    public void recevieCppNotifyPair(String key, String content) {
        // With the constant first in equals, a null key falls through to the unknown branch
        // instead of throwing.
        if (JBYPluginSdkConstants.PLATFORMINFO_CONFIG.equals(key)) {
            JsonObject json = new JsonObject();
            // Field names mirror byconfig.json's keys, so C++ receives the config under the names
            // the file uses.
            json.addProperty("ControlVersion", JBYSdkContents.byControlVersion);
            json.addProperty("SpreadID", JBYSdkContents.bySpreadID);
            json.addProperty("ServerID", JBYSdkContents.byServerId);
            json.addProperty("LoginType", JBYSdkContents.byLoginType);
            json.addProperty("LogoType", JBYSdkContents.byLogoType);
            JBYPluginSdkCallMethod.notifyCppResult(key, json.toString());
        } else if (JBYPluginSdkConstants.LOGINSNS_GUEST.equals(key)) {
            // 游客登录：设备的 ANDROID_ID
            JsonObject json = new JsonObject();
            json.addProperty("code", 0);
            // The device's ANDROID_ID serves as the guest uid; code 0 marks success.
            json.addProperty("uid", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            JBYPluginSdkCallMethod.notifyCppResult(key, json.toString());
        } else if (JBYPluginSdkConstants.LOGINSNS_WX.equals(key)) {
            // No reply is sent here; it comes later from the WeChat flow, or at once if the
            // request cannot be sent.
            JBYPluginSdkWXHelper.getInstance().wxLogin();
        } else if (JBYPluginSdkConstants.SHARESNS_WX.equals(key)) {
            JBYPluginSdkWXHelper.getInstance().wxShare(content);
        } else {
            // Unknown keys are only printed, so C++ gets no reply at all.
            System.out.println("-----------JBYPluginSdkHelper--unknown key:" + key + "-------------");
        }
    }

    // 结果码和信息通知 C++
    public static void notifyResult(String key, int code, String msg) {
        // Shared reply shape for result codes: notifyResult(key, -1, "x") sends
        // {"code":-1,"msg":"x"} under key.
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        JBYPluginSdkCallMethod.notifyCppResult(key, json.toString());
    }
}
