// Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK): the SDK is not available here.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	static boolean started;

	public static void initSDK(Context context) {
		started = true;
	}

	public static void stopSDK(Context context) {
		started = false;
	}
}
