/*
 * Tests JBYPluginInstallAppHelper.downloadAndInstallApk on three routes. With permission granted
 * it downloads from a MockWebServer and starts the installer; with permission denied it shows a
 * dialog leading to the unknown-sources settings; with the browser flag it simply opens the URL. A
 * failed download must show a toast.
 */
package com.sollavia.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.belbevia.louxia.ppby.AppActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JBYPluginInstallAppHelperTest {

    @Rule
    public MockWebServer server = new MockWebServer();
    private AppActivity activity;

    @Before
    public void setUp() {
        activity = GameRunner.start();
    }

    private void allowInstall(boolean allowed) {
        // Whether install permission counts as granted depends on this package-manager answer.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(allowed);
    }

    @Test
    public void grantedDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        allowInstall(true);
        // Any body works; the test reads the same bytes back from the file handed to the
        // installer.
        server.enqueue(new MockResponse().setBody("ppby-2.0.0.7-apk"));
        JBYPluginInstallAppHelper.getInstance().downloadAndInstallApk(server.url("/ppby.apk").toString(), false);
        Intent[] installer = new Intent[1];
        // The download runs on an OkHttp thread and reports back on the main thread, so the
        // started activity is awaited.
        assertTrue(GameRunner.await(() -> (installer[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        // The APK MIME type is what routes the intent to the package installer.
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // The installer receives a file Uri, so its path leads straight to the downloaded copy.
        assertEquals("ppby-2.0.0.7-apk", new String(Files.readAllBytes(Paths.get(installer[0].getData().getPath())), "UTF-8"));
    }

    @Test
    public void deniedShowsTheDialogWhoseSettingsButtonOpensThisPackagesSettings() {
        allowInstall(false);
        // Denied permission stops before any download, as the zero request count below confirms.
        JBYPluginInstallAppHelper.getInstance().downloadAndInstallApk(server.url("/ppby.apk").toString(), false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, including the startActivity call.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // The settings screen opens for this package only, through a package: Uri.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void browserOpensTheAddress() {
        // Browser mode needs no permission check and no server; the URL is opened as given.
        JBYPluginInstallAppHelper.getInstance().downloadAndInstallApk("https://ppby.example/ppby.apk", true);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://ppby.example/ppby.apk", browser.getDataString());
    }

    @Test
    public void failedDownloadTellsThePlayer() throws Exception {
        allowInstall(true);
        // A 404 makes the download fail, and the player must see the network-error toast.
        server.enqueue(new MockResponse().setResponseCode(404));
        JBYPluginInstallAppHelper.getInstance().downloadAndInstallApk(server.url("/ppby.apk").toString(), false);
        assertTrue(GameRunner.await(() -> "下载出错，请检查网络重试".equals(ShadowToast.getTextOfLatestToast())));
    }
}
