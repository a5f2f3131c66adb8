package com.sollavia.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JBYPluginSdkHelperTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = GameRunner.start();
        ShadowJBYPluginSdkCallMethod.results.clear();
    }

    @Test
    public void platformInfoConfigAnswersByconfigJson() throws Exception {
        JBYPluginSdkCallMethod.doSdkFunc("platformInfo_config", "");
        assertEquals(JsonParser.parseReader(new InputStreamReader(activity.getAssets().open("byconfig.json"), "UTF-8")),
                JsonParser.parseString(ShadowJBYPluginSdkCallMethod.last("platformInfo_config")));
    }

    @Test
    public void guestLoginAnswersThisDevicesId() {
        JBYPluginSdkCallMethod.doSdkFunc("loginSns_guest", "");
        JsonObject answer = JsonParser.parseString(ShadowJBYPluginSdkCallMethod.last("loginSns_guest")).getAsJsonObject();
        assertEquals(0, answer.get("code").getAsInt());
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertNotNull(androidId);
        assertEquals(androidId, answer.get("uid").getAsString());
    }

    @Test
    public void unknownKeyGetsNoAnswer() {
        JBYPluginSdkCallMethod.doSdkFunc("loginSns_qq", "");
        assertTrue(ShadowJBYPluginSdkCallMethod.results.isEmpty());
    }
}
