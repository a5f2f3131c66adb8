/*
 * Tests the WeChat reply path: a BaseResp is handed to a freshly built WXEntryActivity, and the
 * JSON the game receives under loginSns_wx or shareSns_wx is checked. Login replies are exchanged
 * for a token against a WXOAuthServer running on a MockWebServer; the cancel, share and no-WeChat
 * cases need no network. ShadowJBYPluginSdkCallMethod collects the replies meant for C++.
 */
package com.belbevia.louxia.ppby.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belbevia.louxia.ppby.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollavia.plugin.GameRunner;
import com.sollavia.plugin.JBYPluginSdkCallMethod;
import com.sollavia.plugin.ShadowJBYPluginSdkCallMethod;
import com.sollavia.plugin.WXOAuthServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Rule
    public MockWebServer server = new MockWebServer();
    private WXOAuthServer oauth;

    @Before
    public void setUp() {
        GameRunner.start();
        oauth = new WXOAuthServer(server);
        ShadowJBYPluginSdkCallMethod.results.clear();
    }

    // 微信把结果交给 WXEntryActivity，游戏收到的答复
    private JsonObject respond(BaseResp resp, String key) throws InterruptedException {
        // Cleared so that the answer read below can only be this reply.
        ShadowJBYPluginSdkCallMethod.results.clear();
        // setup() takes the activity through create, start and resume before onResp is called
        // directly.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        // For login the answer comes from the asynchronous token request, later than onResp
        // returns.
        return JsonParser.parseString(GameRunner.answer(key)).getAsJsonObject();
    }

    private static SendAuth.Resp auth(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    @Test
    public void loginCodeBecomesAnAccessTokenForTheGame() throws Exception {
        // A code issued by the fake OAuth server is exchanged for a token, and the game receives
        // code 0 plus the token fields.
        JsonObject answer = respond(auth(BaseResp.ErrCode.ERR_OK, oauth.issueCode()), "loginSns_wx");
        assertEquals(0, answer.get("code").getAsInt());
        assertTrue(answer.has("access_token") && answer.has("openid"));
    }

    @Test
    public void refusedCodeAndNetworkFailureReachTheGameAsFailures() throws Exception {
        // A code the server never issued comes back as WeChat error 40029, which is passed on as
        // the code.
        assertEquals(40029, respond(auth(BaseResp.ErrCode.ERR_OK, "not-issued"), "loginSns_wx").get("code").getAsInt());
        // With the server down the HTTP call fails and the game gets -1.
        server.shutdown();
        assertEquals(-1, respond(auth(BaseResp.ErrCode.ERR_OK, oauth.issueCode()), "loginSns_wx").get("code").getAsInt());
    }

    @Test
    public void cancelledLoginGivesTheGameTheCancelText() throws Exception {
        // A cancelled login carries no code; the game gets the cancel errCode and the app's
        // errcode_cancel text.
        JsonObject answer = respond(auth(BaseResp.ErrCode.ERR_USER_CANCEL, null), "loginSns_wx");
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, answer.get("code").getAsInt());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.errcode_cancel), answer.get("msg").getAsString());
    }

    @Test
    public void shareResultReachesTheGame() throws Exception {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // Share replies pass errCode and errStr straight through as code and msg.
        resp.errStr = "ok";
        JsonObject answer = respond(resp, "shareSns_wx");
        assertEquals(0, answer.get("code").getAsInt());
        assertEquals("ok", answer.get("msg").getAsString());
    }

    @Test
    public void loginAndShareWithoutWeChatFailAtOnce() {
        // With no WeChat to receive the request, sendReq fails and -1 is sent at once, with no
        // onResp.
        JBYPluginSdkCallMethod.doSdkFunc("loginSns_wx", "");
        assertEquals(-1, JsonParser.parseString(ShadowJBYPluginSdkCallMethod.last("loginSns_wx")).getAsJsonObject().get("code").getAsInt());
        // The content holds all four fields wxShare reads; scene 1 selects the timeline.
        JBYPluginSdkCallMethod.doSdkFunc("shareSns_wx", "{\"url\":\"https://ppby.example/\",\"title\":\"捕鱼\",\"description\":\"来玩\",\"scene\":1}");
        assertEquals(-1, JsonParser.parseString(ShadowJBYPluginSdkCallMethod.last("shareSns_wx")).getAsJsonObject().get("code").getAsInt());
    }
}
