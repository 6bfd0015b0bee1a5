/*
 * Stores and reads string values in the private preferences file named by LoginActivity.User_Info,
 * and shows short toasts. dismissDialog does nothing.
 */
package cn.sharesdk.login.tpl;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * The signed-in user's records, kept in the "other_user_info" preferences (LoginActivity.User_Info).
 */
public class UserUtil {

	/** The value stored under key, or "-1" when there is none. */
	public static String getUserId(Context context, String key) {
		// Mode 0 is Context.MODE_PRIVATE, so only this app reads the file.
		return context.getSharedPreferences(LoginActivity.User_Info, 0).getString(key, "-1");
	}

	public static void saveUserId(Context context, String value, String key) {
		// commit writes synchronously, so a getUserId call made right after this returns the new
		// value.
		context.getSharedPreferences(LoginActivity.User_Info, 0).edit().putString(key, value).commit();
	}

	public static void toastMessage(Activity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	/** The login dialog is the activity's dialog 0, which the caller dismisses; none is kept here. */
	public static void dismissDialog() {
	}
}
