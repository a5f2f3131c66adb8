/*
 * A single entry object that forwards init, pay, resume and destroy calls unchanged to the
 * SdkBuilder it was created with.
 */
package cn.by.bypaylib.bymgr;

import android.app.Activity;

import cn.by.bypaylib.listener.BYInitListener;
import cn.by.bypaylib.listener.BYPayListener;

// 指挥者类
public class SdkDirector {
	private static SdkDirector sdkDirector = null;
	private SdkBuilder sdkBuilder = null;
	
	private SdkDirector(SdkBuilder sdkBuilder){
		this.sdkBuilder = sdkBuilder;
	}
	
	/**
	 * Lazily creates the one instance; the builder passed on the first call is kept, and the
	 * argument of every later call is ignored.
	 */
	public static SdkDirector getInstance(SdkBuilder sdkBuilder) {
		if (sdkDirector == null) {
			sdkDirector = new SdkDirector(sdkBuilder);
		}
		return sdkDirector;
	}

    public void DoInit(final Activity _act,final String appid,final String appkey,final Boolean isLandscape,final BYInitListener byInitListener) {
    	sdkBuilder.DoInit(_act, appid, appkey, isLandscape, byInitListener);

    }
    
    // 支付
   public void BYPay(Activity _act, BYPayInfo bypayinfo, BYPayListener bypayListener) {
	   sdkBuilder.BYPay(_act, bypayinfo, bypayListener);

   }
   
	public void onResume() {
		sdkBuilder.onResume();
	}
	
	public void onDestroy() {
		sdkBuilder.onDestroy();
	}

}
