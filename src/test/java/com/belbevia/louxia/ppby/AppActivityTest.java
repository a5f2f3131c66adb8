/*
 * Checks that starting the game activity loads byconfig.json into JBYSdkContents, records the
 * package name in JBYPluginSdkCallMethod and hands the activity to each helper.
 */
package com.belbevia.louxia.ppby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import cn.easySdk.classes.JBYSdkContents;
import cn.easySdk.classes.util.DesUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollavia.plugin.GameRunner;
import com.sollavia.plugin.JBYPluginInstallAppHelper;
import com.sollavia.plugin.JBYPluginSdkCallMethod;
import com.sollavia.plugin.JBYPluginSdkHelper;
import com.sollavia.plugin.JBYPluginSdkWXHelper;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startReadsTheConfigAndHandsTheActivityToEachHelper() throws Exception {
        AppActivity activity = GameRunner.start();
        // Expected values are read from the same asset through DesUtils, so the test follows
        // whatever the file holds.
        JsonObject config = JsonParser.parseString(DesUtils.getJson("byconfig.json", activity)).getAsJsonObject();
        assertEquals(config.get("ControlVersion").getAsString(), JBYSdkContents.byControlVersion);
        assertEquals(config.get("SpreadID").getAsString(), JBYSdkContents.bySpreadID);
        assertEquals(config.get("ServerID").getAsString(), JBYSdkContents.byServerId);
        assertEquals(config.get("LoginType").getAsString(), JBYSdkContents.byLoginType);
        assertEquals(config.get("LogoType").getAsString(), JBYSdkContents.byLogoType);

        // LOCAL_PACKAGE_NAME must equal the build's application id.
        assertEquals(BuildConfig.APPLICATION_ID, JBYPluginSdkCallMethod.LOCAL_PACKAGE_NAME);
        // A non-null API shows that JBYPluginSdkWXHelper.DoInit ran.
        assertNotNull(JBYPluginSdkWXHelper.getInstance().getWXApi());
        for (Object helper : new Object[] {JBYPluginSdkHelper.getInstance(), JBYPluginInstallAppHelper.getInstance()}) {
            // The field is read by reflection under the name activity, so renaming that field in
            // either helper breaks this test.
            Field field = helper.getClass().getDeclaredField("activity");
            field.setAccessible(true);
            // assertSame demands the very same activity instance, not merely an equal one.
            assertSame(activity, field.get(helper));
        }
    }
}
