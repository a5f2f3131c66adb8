package org.cocos2dx.okhttp3;

// 替身：Cocos 引擎重新打包的 OkHttp（org.cocos2dx.okhttp3），转交给 okhttp3
public class FormBody {
    final okhttp3.FormBody body;

    private FormBody(okhttp3.FormBody body) {
        this.body = body;
    }

    /**
     * Builder here lacks addEncoded, which OkHttp's FormBody.Builder has.
     */
    public static class Builder {
        private final okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();

        public Builder add(String name, String value) {
            builder.add(name, value);
            return this;
        }

        public FormBody build() {
            return new FormBody(builder.build());
        }
    }
}
