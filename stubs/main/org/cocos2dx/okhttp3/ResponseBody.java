package org.cocos2dx.okhttp3;

import java.io.IOException;

// 替身：Cocos 引擎重新打包的 OkHttp（org.cocos2dx.okhttp3），转交给 okhttp3
public class ResponseBody {
    private final okhttp3.ResponseBody body;

    ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    /**
     * Only string() here, with no bytes() or close().
     */
    public String string() throws IOException {
        return body.string();
    }
}
