/*
 * Abstract contract for the SDK operations (init, pay, resume, destroy) that SdkDirector forwards
 * to; SdkImplBuilder extends it.
 */
package cn.by.bypaylib.bymgr;

import android.app.Activity;

import cn.by.bypaylib.listener.BYInitListener;
import cn.by.bypaylib.listener.BYPayListener;

// 抽象建造者类
public abstract class SdkBuilder {

    public abstract void DoInit(Activity _act, String appId, String appkey, Boolean _isLandscape,
			BYInitListener mListener);
    
	public abstract void onResume();
	
	public abstract void onDestroy();
	
    public abstract void BYPay(Activity _act, BYPayInfo bypayinfo, BYPayListener bypayListener);
    

}
