/*
 * Robolectric tests drive the payment SDK through SdkDirector against a MockWebServer wrapped by
 * BYPayServer. They check init validation, the H5 pay dialog, the command URLs the page sends,
 * order queries and the failure replies. Every listener callback is recorded as "code msg" in one
 * list, so whole sequences can be compared, and GameRunner.await is used for each result that
 * arrives asynchronously.
 */
package cn.by.bypaylib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebViewClient;

import cn.by.bypaylib.bymgr.BYPayInfo;
import cn.by.bypaylib.bymgr.SdkDirector;
import cn.by.bypaylib.bymgr.SdkImplBuilder;
import cn.by.bypaylib.listener.BYInitListener;
import cn.by.bypaylib.listener.BYPayListener;

import com.sollavia.plugin.GameRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ByPayViewTest {

    private static final String APP_ID = "10086";
    private static final String APP_KEY = "by-app-key";

    @Rule
    public MockWebServer server = new MockWebServer();
    /**
     * The fake server is built with APP_KEY, so the test that initialises with another key expects
     * a signature error.
     */
    private BYPayServer payServer;
    private Activity activity;
    private final SdkDirector director = SdkDirector.getInstance(new SdkImplBuilder());
    /**
     * A copy-on-write list, because listeners may be called on network threads while the test
     * thread reads.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * Code 1 with message 支付成功 is stored as "1 支付成功".
     */
    private final BYPayListener payListener = (code, msg) -> results.add(code + " " + msg);
    private final BYInitListener initListener = new BYInitListener() {
        @Override
        public void onInitSuccess(int code, String msg) {
            results.add(code + " " + msg);
        }

        @Override
        public void onInitFail(int code, String msg) {
            results.add(code + " " + msg);
        }
    };

    @Before
    public void setUp() {
        activity = GameRunner.start();
        payServer = new BYPayServer(server, APP_KEY);
    }

    /**
     * Each call returns a fresh, valid order; extra is empty rather than null, which the bad-info
     * case changes.
     */
    private static BYPayInfo info() {
        BYPayInfo info = new BYPayInfo();
        info.setBygoodprices("6.00");
        info.setBygooddes("60金币");
        info.setBygoodcpOrder("cp-1");
        info.setByuserID("user-1");
        info.setByextra("");
        return info;
    }

    // 与上一次点击隔开 1 秒再付
    private void pay(BYPayInfo info) throws InterruptedException {
        // Waiting a full second keeps the click guard from rejecting this pay, as it rejects the
        // second BYPay in the pay test.
        Thread.sleep(1000);
        director.BYPay(activity, info, payListener);
    }

    @Test
    public void initNeedsAppIdAndAppKey() {
        // Empty app id, then empty app key, then both given: only the last call succeeds.
        director.DoInit(activity, "", APP_KEY, false, initListener);
        director.DoInit(activity, APP_ID, "", false, initListener);
        director.DoInit(activity, APP_ID, APP_KEY, false, initListener);
        assertEquals(Arrays.asList("-1 初始化失败", "-1 初始化失败", "0 初始化成功"), results);
    }

    @Test
    public void payRunsFromTokenThroughThePayAppToThePaidOrder() throws Exception {
        director.DoInit(activity, APP_ID, APP_KEY, false, initListener);
        // Clears the init reply so results holds only payment outcomes.
        results.clear();
        pay(info());
        // An immediate second pay falls inside the one-second guard and must not reach the server.
        director.BYPay(activity, info(), payListener);
        assertTrue(GameRunner.await(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals("连点的第二下不发请求", 1, server.getRequestCount());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(ByPayView.webView.getSettings().getJavaScriptEnabled());
        // The page URL must be built exactly as doInit builds it, from H5_PAY_URL and BaseMgr's
        // token.
        assertEquals(BYContents.H5_PAY_URL + "token=" + BaseMgr.mToken, shadowOf(ByPayView.webView).getLastLoadedUrl());

        WebViewClient page = shadowOf(ByPayView.webView).getWebViewClient();
        // Simulates the page's pay command; with payway=weixin the SDK must start an ACTION_VIEW
        // intent whose scheme is weixin.
        page.shouldOverrideUrlLoading(ByPayView.webView, "item:Pay?payway=weixin");
        Intent[] payApp = new Intent[1];
        assertTrue(GameRunner.await(() -> (payApp[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, payApp[0].getAction());
        assertEquals("weixin", payApp[0].getData().getScheme());

        // The pay command set BaseMgr.ispayResult, so onResume queries the order; the server has
        // not marked it paid, so the reply is "0 交易失败".
        director.onResume();
        assertTrue(GameRunner.await(() -> results.size() == 1));
        assertEquals("0 交易失败", results.get(0));
        // Marks the queried order as paid on the fake server, so the next query succeeds.
        payServer.paid.add(BaseMgr.getInstance().mQueryOrder);
        // The result-page URL triggers a second query, now answered "1 支付成功".
        page.shouldOverrideUrlLoading(ByPayView.webView, BYContents.PAY_RESULT_URL + "status=1");
        assertTrue(GameRunner.await(() -> results.size() == 2));
        assertEquals("1 支付成功", results.get(1));

        director.onDestroy();
        // director.onDestroy must have dismissed the pay dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void refusalBadPayInfoAndNetworkFailureReachTheListener() throws Exception {
        // With the wrong key the server refuses the signature and the listener receives "1001
        // 签名错误".
        director.DoInit(activity, APP_ID, "wrong-key", false, initListener);
        results.clear();
        pay(info());
        assertTrue(GameRunner.await(() -> results.size() == 1));
        BYPayInfo noExtra = info();
        // A null extra must be refused as "-1 支付失败".
        noExtra.setByextra(null);
        pay(noExtra);

        // 没装支付 app 不闪退；下单时断网则关掉支付框
        director.DoInit(activity, APP_ID, APP_KEY, false, initListener);
        pay(info());
        assertTrue(GameRunner.await(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebViewClient page = shadowOf(ByPayView.webView).getWebViewClient();
        // From here startActivity throws when no activity handles the intent, as when no pay app
        // is installed.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Reset so the await below sees only the flag set by this pay command.
        BaseMgr.ispayResult = false;
        page.shouldOverrideUrlLoading(ByPayView.webView, "item:Pay?payway=weixin");
        // The flag is still raised although the pay app could not be opened, and the app must not
        // crash.
        assertTrue(GameRunner.await(() -> BaseMgr.ispayResult));
        // With the server down the next order request fails; the SDK must close the dialog and
        // report "-1 获取订单失败".
        server.shutdown();
        page.shouldOverrideUrlLoading(ByPayView.webView, "item:Pay?payway=weixin");
        assertTrue(GameRunner.await(() -> !dialog.isShowing()));
        pay(info());
        assertTrue(GameRunner.await(() -> results.size() == 5));
        // Five replies in order: signature error, bad pay info, re-init, failed order on the pay
        // command, failed pay request.
        assertEquals(Arrays.asList("1001 签名错误", "-1 支付失败", "0 初始化成功", "-1 获取订单失败", "-1 网络错误"), results);
    }
}
