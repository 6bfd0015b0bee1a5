// Stand-in for Umeng's push log (com.umeng.common.message.Log).
package com.umeng.common.message;

public class Log {
	public static void e(String tag, String message) {
		android.util.Log.e(tag, String.valueOf(message));
	}
}
