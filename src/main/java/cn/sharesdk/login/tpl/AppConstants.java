/*
 * Holds the fixed app identifiers for QQ, WeChat and Sina Weibo sign-in as compile-time string
 * constants.
 */
package cn.sharesdk.login.tpl;

/**
 * The app's ids on the sign-in platforms; placeholders until the app is registered there.
 */
public class AppConstants {
	public static final String TencentQQ_App_ID = "100000000";
	public static final String WeiXin_App_Id = "wx0000000000000000";
	public static final String SinaWeibo_App_Key = "0000000000";
}
