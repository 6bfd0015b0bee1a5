// Stand-in for Umeng update (com.umeng.update.UmengUpdateAgent). It reports "no update" unless a
// test or a try puts a newer version into UmengUpdateAgent.available.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;

public class UmengUpdateAgent {
	public static UpdateResponse available;
	private static boolean autoPopup = true;
	private static UmengUpdateListener listener;

	public static void setUpdateAutoPopup(boolean popup) {
		autoPopup = popup;
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/** A silent check: only an available update is shown, and only with auto popup on. */
	public static void update(Context context) {
		if (available != null && autoPopup)
			showUpdateDialog(context, available);
	}

	public static void forceUpdate(Context context) {
		if (listener != null)
			listener.onUpdateReturned(available == null ? 1 : 0, available);
		else if (available != null && autoPopup)
			showUpdateDialog(context, available);
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		new AlertDialog.Builder(context).setTitle("发现新版本").setMessage(response.version)
				.setPositiveButton("确定", null).show();
	}
}
