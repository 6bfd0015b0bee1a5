/*
 * Handles MyActivity's Umeng update-check result. Status 0 shows the library's update dialog with
 * the returned info, 1 toasts that the app is already up to date, and 3 toasts a connection
 * timeout. Any other status does nothing.
 */
package com.selveto.cartoon.ui;

import com.selveto.cartoon.config.DecodeApplication;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

@SuppressWarnings("deprecation")
final class UpdateListener implements UmengUpdateListener {
	final MyActivity activity;

	UpdateListener(MyActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case 0:
			UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
			break;
		case 1:
			DecodeApplication.showToast(activity, "已是最新版本，无需更新");
			break;
		case 3:
			DecodeApplication.showToast(activity, "链接超时");
			break;
		}
	}

}
