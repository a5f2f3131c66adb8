package org.cocos2dx.okhttp3;

// 替身：Cocos 引擎重新打包的 OkHttp（org.cocos2dx.okhttp3），转交给 okhttp3
public class OkHttpClient {
    /**
     * Default settings only, with no Builder.
     */
    private final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

    public Call newCall(Request request) {
        return new Call(client.newCall(request.request));
    }
}
