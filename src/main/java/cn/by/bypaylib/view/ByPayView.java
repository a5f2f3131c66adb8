/*
 * Shows the H5 payment page in a WebView inside a dialog and turns the page's command URLs into
 * BaseMgr payment calls. doInit must run first: it builds the dialog, loads the page with
 * BaseMgr's token and shows it. onResume and onDestroy then act on the state doInit left.
 */
package cn.by.bypaylib.view;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.by.bypaylib.bymgr.BYPayInfo;
import cn.by.bypaylib.utils.BYUtils;

import com.example.bypaylib.R;

// 支付弹框：H5支付页
public class ByPayView {

	/**
	 * Static and public so code outside the instance, the tests among them, can reach the current
	 * page; each doInit replaces it.
	 */
	public static WebView webView;
	private Dialog dialog;

	private ByPayView() {

	}

	private static ByPayView instance;

	// 单例模式获取一个实例
	public synchronized static ByPayView getInstance() {
		if (instance == null) {
			instance = new ByPayView();
		}
		return instance;
	}

	public void doInit(final Activity activity, BYPayInfo byPayInfo, String appid, String appkey) {
		dialog = new Dialog(activity, R.style.BYDialogTheme);
		dialog.setContentView(R.layout.by_bypay_h5view);
		webView = dialog.findViewById(R.id.by_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			// Returning true stops the WebView from loading a command URL itself. The result page
			// returns false, so it still loads after the order query starts, and any other URL's
			// outcome is whatever BYUtils.OpenApp answers.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 网页交互指令
				if (url.startsWith(BYContents.BYSDK_BACK)) {
					view.goBack();
				} else if (url.startsWith(BYContents.BYSDK_PAYCANCEL)) {
					onDestroy();
				} else if (url.startsWith(BYContents.BYSDK_PAY)) {
					// The payway value is pulled from the command URL's parameters and handed to
					// purchase together with the activity.
					BaseMgr.getInstance().purchase(BYUtils.getValueByName(url, "payway"), activity);
				} else if (url.startsWith(BYContents.PAY_RESULT_URL)) {
					// 支付结果页：查订单
					BaseMgr.getInstance().queryOrder();
					return false;
				} else {
					return BYUtils.OpenApp(activity, url);
				}
				return true;
			}
		});
		webView.loadUrl(BYContents.H5_PAY_URL + "token=" + BaseMgr.mToken);
		dialog.show();
	}

	// 从支付app返回时查订单
	public void onResume() {
		// The flag is cleared before the query, so a second onResume does not query the same
		// payment again.
		if (BaseMgr.ispayResult) {
			BaseMgr.ispayResult = false;
			BaseMgr.getInstance().queryOrder();
		}
	}

	public void onDestroy() {
		if (dialog != null) {
			dialog.dismiss();
			// Nulling the field makes repeated calls no-ops; the static webView still refers to
			// the dismissed page.
			dialog = null;
		}
	}
}
