/*
 * On creation, hands this activity to four plugin helper singletons through their DoInit methods.
 */
package com.belbevia.louxia.ppby;

import android.app.Activity;
import android.os.Bundle;

import com.sollavia.plugin.JBYPluginInstallAppHelper;
import com.sollavia.plugin.JBYPluginSdkCallMethod;
import com.sollavia.plugin.JBYPluginSdkHelper;
import com.sollavia.plugin.JBYPluginSdkWXHelper;

// 游戏主界面（引擎的 Cocos2dxActivity 不在此重建）：把自己交给各个 Helper
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helpers hold no activity until these calls run; JBYPluginSdkHelper, for one, needs
        // it for a guest login.
        JBYPluginSdkCallMethod.getInstance().DoInit(this);
        JBYPluginSdkHelper.getInstance().DoInit(this);
        JBYPluginSdkWXHelper.getInstance().DoInit(this);
        JBYPluginInstallAppHelper.getInstance().DoInit(this);
    }
}
