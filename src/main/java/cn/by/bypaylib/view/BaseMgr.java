/*
 * Runs the server side of a payment as three asynchronous OkHttp POSTs that share state through
 * this singleton. checkToken signs the order and asks for a token; on success it stores mToken and
 * opens ByPayView. purchase then sends that token to request an order, whose reply gives a pay
 * URL, which is opened, and a query key, which is kept in mQueryOrder. queryOrder sends that key
 * to fetch the final status, and network outcomes reach the listener on OkHttp's callback threads.
 */
package cn.by.bypaylib.view;

import android.app.Activity;

import cn.by.bypaylib.bymgr.BYPayInfo;
import cn.by.bypaylib.listener.BYPayListener;
import cn.by.bypaylib.utils.BYUtils;
import cn.by.bypaylib.utils.MD5Utils;
import cn.by.bypaylib.utils.SortMapUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.okhttp3.Call;
import org.cocos2dx.okhttp3.Callback;
import org.cocos2dx.okhttp3.FormBody;
import org.cocos2dx.okhttp3.OkHttpClient;
import org.cocos2dx.okhttp3.Request;
import org.cocos2dx.okhttp3.Response;

public class BaseMgr {

	/**
	 * Set by a successful checkToken and read by purchase, which relies on an earlier successful
	 * checkToken.
	 */
	public static String mToken;
	/**
	 * Static and overwritten on each checkToken, so only the latest caller's listener gets
	 * results, including results from older requests still in flight.
	 */
	private static BYPayListener mBypayListener;
	/**
	 * Set by BYUtils.byOpenUrl when a URL goes to an external app instead of the web view.
	 */
	public static boolean ispayResult = false;
	/**
	 * Order key from the order reply; it is cleared once queryOrder sees status 1 or fails, and
	 * queryOrder does nothing while it is null.
	 */
	protected String mQueryOrder;
	/**
	 * Activity from the last purchase; the order callbacks use it to close the pay view on
	 * failure.
	 */
	private Activity activity;

	private BaseMgr() {

	}

	private static BaseMgr instance;

	// 单例模式获取一个实例
	public synchronized static BaseMgr getInstance() {
		if (instance == null) {
			instance = new BaseMgr();
		}
		return instance;
	}

	// 开始支付
	public void purchase( final String payMethod,Activity _act) {
		activity = _act;
		_act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				requesOrder(payMethod,mToken);
			}
		});
		
	}

	/**
	 * Closes the pay view on the UI thread, since the callers are OkHttp callbacks.
	 */
	private void getOrderFailed(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ByPayView.getInstance().onDestroy();
			}
		});
	}

	// 加载浏览器
	private void byOpenUrl(final String url) {

		// Uses the web view held by ByPayView, so http URLs load there and other schemes launch an
		// app.
		BYUtils.byOpenUrl(activity, ByPayView.webView, url);
	}

	// 向服务器获取支付结果
	public void queryOrder() {
		try {
			// With no pending order key, no request is sent and no callback is made.
			if (mQueryOrder != null) {
				final OkHttpClient client = new OkHttpClient();
				final FormBody.Builder builder = new FormBody.Builder();
				builder.add("queryorder", mQueryOrder);
				final FormBody body = builder.build();
				client.newCall(new Request.Builder().url(BYContents.QUERY_ORDER_URL).post(body).build())
						.enqueue(new Callback() {

							@Override
							public void onFailure(Call call, IOException e) {
								// 订单失败
								mBypayListener.onPayResult(-1, "获取订单失败");
								// Clearing the key on network failure makes later queries do
								// nothing until a new order is made.
								mQueryOrder = null;
								getOrderFailed(activity);
							}

							@Override
							public void onResponse(Call call, Response response) throws IOException {
								String result = response.body().string();
								JsonObject root = (JsonObject) new JsonParser().parse(result);
								// On 200 the code passed to the listener becomes the order's
								// status; otherwise it stays the server's respCode, with its msg.
								// Example: respCode 200 with data.status 1 reports (1, 支付成功) and
								// clears the key; status 0 reports (0, 交易失败); any other status is
								// reported with the data object's JSON text as msg.
								int code = root.get("respCode").getAsInt();
								String msg = null;
								// 请求成功，结果码取订单状态
								if (code == 200) {
									if ((root.toString() != "" || root != null)) {
										final JsonObject data = root.get("data").getAsJsonObject();
										msg = data.toString();
										code = data.get("status").getAsInt();
										switch (code) {
										case 0:
											msg = "交易失败";
											break;

										case 1:
											msg = "支付成功";
											mQueryOrder = null;
											break;

										default:
											break;
										}

									}
								} else {
									// 订单失败
									msg = root.get("msg").getAsString();
								}
								System.out.println("thirdSdkPay BaseMgr 1111111");
								// Called once per parsed response, whichever branch was taken.
								mBypayListener.onPayResult(code, msg);
							}

						});
			}
		} catch (Exception e) {

		}
	}

	// 向服务器获取订单信息
	private void requesOrder(final String mPayWay,String mtoken) {
		final OkHttpClient client = new OkHttpClient();
		final FormBody.Builder builder = new FormBody.Builder();
		// The server gets the token from checkToken and the chosen pay method.
		builder.add("token", mtoken).add("payway", mPayWay);
		final FormBody body = builder.build();
		client.newCall(new Request.Builder().url(BYContents.REQUES_ORDER_URL).post(body).build()).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				// A network failure reports -1 and closes the pay view.
				mBypayListener.onPayResult(-1, "获取订单失败");
				getOrderFailed(activity);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				JsonObject root = (JsonObject) new JsonParser().parse(result);
				int respCode = root.get("respCode").getAsInt();
				String msg = root.get("msg").getAsString();
				// On 200 the pay URL is opened and the query key is kept for queryOrder; the
				// listener is not called here, so success is only reported later by queryOrder.
				if (respCode == 200) {
					JsonObject data = root.get("data").getAsJsonObject();
					String mPayUrl = data.get("url").getAsString();
					mQueryOrder = data.get("queryorder").getAsString();
					byOpenUrl(mPayUrl);
				} else {
					// Any other respCode closes the pay view, and the server's code and msg then
					// go to the listener below.
					ByPayView.getInstance().onDestroy();
				}
				System.out.println("thirdSdkPay BaseMgr 222222222");
				if (respCode != 200) {
					mBypayListener.onPayResult(respCode, msg);
				}
			}

		});

	}

    /**
     * Moves to the UI thread because it is called from the token callback and initialises a view.
     */
    public void byStartActivity(final Activity activity, final BYPayInfo byPayInfo,final String appid,final String appkey) {
        activity.runOnUiThread(new Runnable() {
			public void run() {
				ByPayView.getInstance().doInit(activity, byPayInfo, appid, appkey);
            }
        });
    }

    // 检查token
    public void checkToken(final Activity _act,final String appid,final String appkey,final BYPayInfo byPayInfo,final BYPayListener bypayListener) {
		// Replaces any earlier listener before the request starts.
		mBypayListener = bypayListener;
		// The signature is built from the same six values the form below sends; the app key is
		// only hashed into it, never sent.
		String sign = byGetPayInfoSign(appid,appkey,byPayInfo);
		OkHttpClient client = new OkHttpClient();
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("app_id", appid);
		builder.add("extra", byPayInfo.getByextra());
		builder.add("order_amount", byPayInfo.getBygoodprices());
		builder.add("order_desc", byPayInfo.getBygooddes());
		builder.add("order_sn", byPayInfo.getBygoodcpOrder());
		builder.add("sign", sign);
		builder.add("uid", byPayInfo.getByuserID());
		FormBody body = builder.build();
		client.newCall(new Request.Builder().url(BYContents.REQUES_TOKEN_URL).post(body).build()).enqueue(new Callback() {

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        JsonObject root = (JsonObject) new JsonParser().parse(result);
                        String msg = root.get("msg").getAsString();
                        int respCode = root.get("respCode").getAsInt();
                        // Success stores the token and opens the pay view without a listener call;
                        // any other respCode reports the server's code and msg.
                        if (respCode == 200) {
                            JsonObject data = root.get("data").getAsJsonObject();
                            mToken = data.get("token").getAsString();

                            byStartActivity(_act, byPayInfo,appid,appkey);
                        }
						System.out.println("thirdSdkPay BaseMgr 3333333");
                        if (respCode != 200){
                            mBypayListener.onPayResult(respCode, msg);
                        }
                    }

					@Override
					public void onFailure(Call call, IOException e) {
						// A network failure reports -1.
						mBypayListener.onPayResult(-1, "网络错误");
					}

                });

    }
    

    /**
     * Sign is the MD5 of the sorted query string followed by ':' and the app key. The hashed text
     * is the six pairs joined by & in the comparator's order, then ":" plus the app key; a null
     * field appears as the word null.
     */
    private String byGetPayInfoSign(String appID, String appKey, BYPayInfo payinfo){

        Map<String, String> signParams = new HashMap<String, String>();
        signParams.put("app_id",appID);
        signParams.put("uid",payinfo.getByuserID());
        signParams.put("order_sn",payinfo.getBygoodcpOrder());
        signParams.put("order_amount",payinfo.getBygoodprices());
        signParams.put("extra",payinfo.getByextra());
        signParams.put("order_desc",payinfo.getBygooddes());
        String queryString = SortMapUtils.getQueryString(signParams) + ":" + appKey;
        String sign = MD5Utils.getPwd(queryString);
        return sign;
    }

}
