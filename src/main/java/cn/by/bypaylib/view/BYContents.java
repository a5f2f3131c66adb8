/*
 * Shared constants for the pay view and manager: command strings exchanged with the web page,
 * server endpoints, package names checked for installed pay apps, and the debug switch.
 */
package cn.by.bypaylib.view;

public class BYContents {

	// 网页交互指令
	// 回退
	protected static String BYSDK_BACK="item:back";
	// 关闭
	protected static String BYSDK_PAYCANCEL="item:payCancel";
	// 支付
	protected static String BYSDK_PAY="item:Pay?";

	// 服务器地址
	protected static String SDK_URL = "https://pay-sdk.example/";
	/**
	 * The endpoints are built from SDK_URL when the class initialises, so reassigning SDK_URL
	 * later leaves them unchanged.
	 */
	protected static String H5_PAY_URL = SDK_URL+ "index.php/Sdk/Recharge/?";
	// 下订单
	protected static String REQUES_ORDER_URL = SDK_URL+ "index.php/Sdk/Order/";
	// 查订单
	protected static String QUERY_ORDER_URL = SDK_URL+ "index.php/Sdk/Query/";
    // 获取支付结果链接
    protected static String PAY_RESULT_URL = SDK_URL+ "index.php/Sdk/Recharge/result.php?";
	// 获取token链接
	protected static String REQUES_TOKEN_URL = SDK_URL+ "index.php/Sdk/Check/";

	// 判断是否安装APP
	public static String WX_PACKAGE_NAME ="com.tencent.mm";
	/**
	 * Public, unlike the URLs, so code outside this package can test for these apps with
	 * BYUtils.isSoftAvilible.
	 */
	public static String AL_PACKAGE_NAME ="com.eg.android.AlipayGphone";
	public static String UNION_PACKAGE_NAME ="com.unionpay";

	// Debug开关
	public static boolean isDebug = false;

	// 银联异步通知地址
	protected static String UNION_NATIFY_URL ="https://pay-sdk.example/index.php/Sdk/Notify/yinlian.php";


}
