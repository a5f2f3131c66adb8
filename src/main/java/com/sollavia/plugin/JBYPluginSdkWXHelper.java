/*
 * Wraps the WeChat open SDK for login and web-page sharing and reports outcomes to C++ under the
 * LOGINSNS_WX and SHARESNS_WX keys. DoInit registers the app and must run before wxLogin or
 * wxShare, because both use the api field. Login has two stages: wxLogin asks WeChat for
 * authorization, then the code from WeChat's reply is passed to getAccessToken, which exchanges it
 * over HTTP and forwards the token JSON. Any failure along the way is sent as a code and message
 * through wxLoginRes or wxShareRes.
 */
package com.sollavia.plugin;

import android.app.Activity;

import cn.easySdk.classes.JBYSdkContents;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import org.cocos2dx.okhttp3.Call;
import org.cocos2dx.okhttp3.Callback;
import org.cocos2dx.okhttp3.OkHttpClient;
import org.cocos2dx.okhttp3.Request;
import org.cocos2dx.okhttp3.Response;

public class JBYPluginSdkWXHelper {

    // 微信接口地址
    static String WX_API_URL = "https://api.weixin.qq.com/";

    private static JBYPluginSdkWXHelper instance = null;
    private IWXAPI api = null;

    private JBYPluginSdkWXHelper() {

    }

    public static JBYPluginSdkWXHelper getInstance() {
        if (instance == null) {
            instance = new JBYPluginSdkWXHelper();
        }

        return instance;
    }

    // 向微信注册
    public void DoInit(Activity activity) {
        // The third argument asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(activity, JBYSdkContents.WX_AppId, true);
        api.registerApp(JBYSdkContents.WX_AppId);
    }

    public IWXAPI getWXApi() {
        return api;
    }

    // 微信登录
    public void wxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // The scope requests user-info access; WeChat echoes state back in its reply.
        req.scope = "snsapi_userinfo";
        req.state = "ppby";
        // false means the request never reached WeChat, for example because it is not installed,
        // so the failure is reported at once; on true the result arrives later through WeChat's
        // reply.
        if (!api.sendReq(req)) {
            wxLoginRes(-1, "微信登录请求发送失败");
        }
    }

    // 微信分享网页 {"url","title","description","scene":0聊天/1朋友圈}
    public void wxShare(String content) {
        // content must be a JSON object holding all four fields: a missing field makes get return
        // null and the next call throw, and then no reply is sent.
        JsonObject json = (JsonObject) new JsonParser().parse(content);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = json.get("url").getAsString();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = json.get("title").getAsString();
        msg.description = json.get("description").getAsString();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp gives each share request its own transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = json.get("scene").getAsInt();
        if (!api.sendReq(req)) {
            wxShareRes(-1, "微信分享请求发送失败");
        }
    }

    // 用 code 换 access_token
    public void getAccessToken(String code) {
        // The code is appended without URL encoding; code=abc yields
        // ...&code=abc&grant_type=authorization_code.
        String url = WX_API_URL + "sns/oauth2/access_token?appid=" + JBYSdkContents.WX_AppId
                + "&secret=" + JBYSdkContents.WX_AppSecret + "&code=" + code + "&grant_type=authorization_code";
        // enqueue runs the callback on an OkHttp worker thread, so the reply to C++ is sent off
        // the main thread.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                wxLoginRes(-1, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JsonObject root = (JsonObject) new JsonParser().parse(response.body().string());
                // WeChat reports failure with errcode and errmsg; {"errcode":40029,...} reaches
                // C++ as code 40029 with that message.
                if (root.has("errcode")) {
                    wxLoginRes(root.get("errcode").getAsInt(), root.get("errmsg").getAsString());
                } else {
                    // On success the whole token reply is forwarded with code 0 added, so C++
                    // receives access_token, openid and the other fields.
                    root.addProperty("code", 0);
                    JBYPluginSdkCallMethod.notifyCppResult(JBYPluginSdkConstants.LOGINSNS_WX, root.toString());
                }
            }
        });
    }

    /**
     * Both result helpers only fix the key; the JSON shape comes from
     * JBYPluginSdkHelper.notifyResult.
     */
    public void wxLoginRes(int code, String msg) {
        JBYPluginSdkHelper.notifyResult(JBYPluginSdkConstants.LOGINSNS_WX, code, msg);
    }

    public void wxShareRes(int code, String msg) {
        JBYPluginSdkHelper.notifyResult(JBYPluginSdkConstants.SHARESNS_WX, code, msg);
    }
}
