/*
 * Holds app-wide values: five mutable byconfig.json fields, which JBYPluginSdkHelper sends to C++,
 * and fixed Baidu and WeChat ids and keys that other classes read.
 */
package cn.easySdk.classes;

public class JBYSdkContents {

    // byconfig.json 的配置，由 JBYPluginSdkApplication 读入
    public static String byControlVersion = "";
    public static String bySpreadID = "";
    public static String byServerId = "";
    public static String byLoginType = "";
    public static String byLogoType = "";

    // 百度联运广告监测
    public static final String BaiDu_AppId = "00000";
    public static final String BaiDu_Key = "baidu_key";

    // 微信开放平台
    public static final String WX_AppId = "wx0000000000000000";
    public static final String WX_AppSecret = "wx_app_secret";

}
