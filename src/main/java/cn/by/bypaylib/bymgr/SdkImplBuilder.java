/*
 * Concrete builder: init checks the app id and key and stores them with the orientation flag, pay
 * hands the stored id and key to BaseMgr's token check, and resume/destroy go to the ByPayView
 * singleton. DoInit has to succeed before BYPay, because BYPay sends the id and key that DoInit
 * stored.
 */
package cn.by.bypaylib.bymgr;

import android.app.Activity;

import cn.by.bypaylib.listener.BYInitListener;
import cn.by.bypaylib.listener.BYPayListener;
import cn.by.bypaylib.utils.BtnClickUtils;
import cn.by.bypaylib.view.BaseMgr;
import cn.by.bypaylib.view.ByPayView;

// 具体建造者类
public class SdkImplBuilder extends SdkBuilder {
    private String mAppID;
    private String mAppKey;
    /**
     * Static so that BYUtils.setScreenStatus can read the orientation chosen at init without a
     * reference to the builder.
     */
    public static Boolean _isLandscape = false;

	@Override
	public void DoInit(Activity activity, String appID, String appKey,Boolean isLandscape,BYInitListener mListener) {
		// Either empty string fails init with -1; both values must be non-null, since equals is
		// called on them.
		if (appID.equals("") | appKey.equals("")) {
			mListener.onInitFail(-1,"初始化失败");
		}else {
			if (activity != null) {
				_isLandscape = isLandscape;
				mAppID = appID;
				mAppKey = appKey;
				mListener.onInitSuccess(0,"初始化成功");
			}
			
		}

	}

	@Override
	public void BYPay(final Activity _act, final BYPayInfo bypayinfo, final BYPayListener bypayListener) {
        // The payment only proceeds when isFastClick returns true; otherwise the call returns with
        // no listener callback.
        if (!BtnClickUtils.isFastClick()){
           return;
       }

        // Exceptions thrown while starting the token request are turned into a -1 pay result.
        try {
			BaseMgr.getInstance().checkToken(_act, mAppID, mAppKey, bypayinfo, bypayListener);

		} catch (Exception e) {
            e.printStackTrace();
            bypayListener.onPayResult(-1, "支付失败");
        }

	}


	@Override
	public void onResume() {
		ByPayView.getInstance().onResume();
	}


	@Override
	public void onDestroy() {
		ByPayView.getInstance().onDestroy();
	}


}
