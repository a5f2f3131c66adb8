/*
 * Receives WeChat Open SDK callbacks for login and sharing and relays them to
 * JBYPluginSdkWXHelper. Both onCreate and onNewIntent hand the incoming intent to the helper's
 * IWXAPI, which calls back onResp; onResp reports the outcome to the helper and then finishes the
 * activity.
 */
package com.belbevia.louxia.ppby.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.belbevia.louxia.ppby.R;
import com.sollavia.plugin.JBYPluginSdkWXHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = JBYPluginSdkWXHelper.getInstance().getWXApi();

		// With no API from the helper the intent is ignored and the activity stays open, since
		// finish only happens in onResp.
		if (api != null) {
			try {
				Intent intent = getIntent();
				api.handleIntent(intent, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return this newer one.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// Holds a string resource id for the error code; it is only used when reporting a failed
		// login.
		int result;
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				result = R.string.errcode_success;
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = R.string.errcode_cancel;
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = R.string.errcode_deny;
				break;
			case BaseResp.ErrCode.ERR_UNSUPPORT:
				result = R.string.errcode_unsupported;
				break;
			default:
				result = R.string.errcode_unknown;
				break;
		}

		Log.d("WXCallBack", "onResp code:" + resp.errCode + ",str:" + resp.errStr);

		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			// A successful login carries an authorization code, which the helper's getAccessToken
			// receives.
			if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
				SendAuth.Resp tmp = (SendAuth.Resp) resp;
				String code = tmp.code;
				JBYPluginSdkWXHelper.getInstance().getAccessToken(code);
			}
		}else{
			if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
				JBYPluginSdkWXHelper.getInstance().wxLoginRes(resp.errCode,getString(result));
			}
		}

		 // Share results are forwarded whether or not they succeeded, with WeChat's raw errStr
		 // rather than the mapped message.
		 if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
		 SendMessageToWX.Resp tmp = (SendMessageToWX.Resp) resp;
		JBYPluginSdkWXHelper.getInstance().wxShareRes(tmp.errCode,tmp.errStr);
		 }

		finish();
	}

}
