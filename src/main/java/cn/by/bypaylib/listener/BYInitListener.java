/*
 * Callback for the init outcome; SdkImplBuilder passes 0 on success and -1 on failure.
 */
package cn.by.bypaylib.listener;

public interface BYInitListener {
    public void onInitSuccess(int code, String msg);

    // 出错
    public void onInitFail(int code, String msg);

}
