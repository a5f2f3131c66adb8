/*
 * String keys for the platform info config, WeChat and guest login, and WeChat sharing.
 */
package com.sollavia.plugin;

public class JBYPluginSdkConstants {

    public static String PLATFORMINFO_CONFIG = "platformInfo_config";

    public static String LOGINSNS_WX = "loginSns_wx";
    public static String LOGINSNS_GUEST = "loginSns_guest";

    public static String SHARESNS_WX = "shareSns_wx";

}
