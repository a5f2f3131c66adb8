package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

// 替身：百度联运广告监测 SDK（广告服务不重建），只记日志，不上报
public class BaiduAction {
    public static void init(Context context, String appId, String key) {
        Log.d("BaiduAction", "init " + appId);
    }

    public static void setPrintLog(boolean print) {
    }

    public static void setActivateInterval(Context context, int days) {
    }

    public static void enableClip(boolean clip) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
