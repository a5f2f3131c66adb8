/*
 * Only enqueue here; OkHttp's Call also has execute and cancel.
 */
package org.cocos2dx.okhttp3;

import java.io.IOException;

// 替身：Cocos 引擎重新打包的 OkHttp（org.cocos2dx.okhttp3），转交给 okhttp3
public class Call {
    private final okhttp3.Call call;

    Call(okhttp3.Call call) {
        this.call = call;
    }

    public void enqueue(final Callback callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                callback.onFailure(Call.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) throws IOException {
                callback.onResponse(Call.this, new Response(response));
            }
        });
    }
}
