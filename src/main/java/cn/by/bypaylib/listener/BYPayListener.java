/*
 * Receives each payment outcome as a code and message, from BaseMgr's network callbacks or from
 * SdkImplBuilder.
 */
package cn.by.bypaylib.listener;

public interface BYPayListener {
    // 支付结果
    public void onPayResult(int code, String msg);
}
