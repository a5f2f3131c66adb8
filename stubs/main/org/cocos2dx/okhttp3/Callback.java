package org.cocos2dx.okhttp3;

import java.io.IOException;

// 替身：Cocos 引擎重新打包的 OkHttp（org.cocos2dx.okhttp3），转交给 okhttp3
public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
