package com.sollavia.plugin;

import cn.easySdk.classes.JBYSdkContents;

import com.google.gson.JsonObject;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

// 替身：微信开放平台的 OAuth 服务（登录服务不重建），本机回环。
// 测试发出的 code 换一次 access_token，别的 code 得 errcode
public class WXOAuthServer extends Dispatcher {

    private final Set<String> codes = ConcurrentHashMap.newKeySet();

    public WXOAuthServer(MockWebServer server) {
        server.setDispatcher(this);
        JBYPluginSdkWXHelper.WX_API_URL = server.url("/").toString();
    }

    // 用户在微信里同意授权后得到的 code
    public String issueCode() {
        String code = UUID.randomUUID().toString();
        codes.add(code);
        return code;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (url.encodedPath().equals("/sns/oauth2/access_token")
                && JBYSdkContents.WX_AppId.equals(url.queryParameter("appid"))
                && JBYSdkContents.WX_AppSecret.equals(url.queryParameter("secret"))
                && "authorization_code".equals(url.queryParameter("grant_type"))
                && codes.remove(url.queryParameter("code"))) {
            JsonObject token = new JsonObject();
            token.addProperty("access_token", UUID.randomUUID().toString());
            token.addProperty("expires_in", 7200);
            token.addProperty("refresh_token", UUID.randomUUID().toString());
            // A new openid on every exchange, unlike WeChat, where the openid stays fixed for a
            // given user and app.
            token.addProperty("openid", UUID.randomUUID().toString());
            token.addProperty("scope", "snsapi_userinfo");
            return new MockResponse().setBody(token.toString());
        }
        // Any failed check gives 40029, while WeChat gives other errcodes for a bad appid or
        // secret.
        return new MockResponse().setBody("{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
    }
}
