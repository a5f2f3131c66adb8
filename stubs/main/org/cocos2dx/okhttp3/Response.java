package org.cocos2dx.okhttp3;

// 替身：Cocos 引擎重新打包的 OkHttp（org.cocos2dx.okhttp3），转交给 okhttp3
public class Response {
    private final ResponseBody body;

    Response(okhttp3.Response response) {
        body = new ResponseBody(response.body());
    }

    /**
     * Exposes only body(), not code().
     */
    public ResponseBody body() {
        return body;
    }
}
