/*
 * Tests the replies JBYPluginSdkHelper sends at once through the JBYPluginSdkCallMethod.doSdkFunc
 * entry point: platform config, guest login, and no reply for an unknown key. The shadow records
 * every reply sent to C++.
 */
package com.sollavia.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import cn.easySdk.classes.util.DesUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
    public void platformInfoConfigAnswersByconfigJson() {
        JBYPluginSdkCallMethod.doSdkFunc("platformInfo_config", "");
        // Comparing parsed trees ignores key order and whitespace, but the answer must hold
        // exactly byconfig.json's keys, with string values.
        assertEquals(JsonParser.parseString(DesUtils.getJson("byconfig.json", activity)),
                JsonParser.parseString(ShadowJBYPluginSdkCallMethod.last("platformInfo_config")));
    }

    @Test
    public void guestLoginAnswersThisDevicesId() {
        JBYPluginSdkCallMethod.doSdkFunc("loginSns_guest", "");
        JsonObject answer = JsonParser.parseString(ShadowJBYPluginSdkCallMethod.last("loginSns_guest")).getAsJsonObject();
        assertEquals(0, answer.get("code").getAsInt());
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Checked non-null first, so the equality below compares a real id.
        assertNotNull(androidId);
        assertEquals(androidId, answer.get("uid").getAsString());
    }

    @Test
    public void unknownKeyGetsNoAnswer() {
        JBYPluginSdkCallMethod.doSdkFunc("loginSns_qq", "");
        // No reply at all, not an error reply, since the helper only prints unknown keys.
        assertTrue(ShadowJBYPluginSdkCallMethod.results.isEmpty());
    }
}
