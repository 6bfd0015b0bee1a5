/*
 * Umeng click handler for notifications whose action is custom. It logs the custom payload and,
 * when the message extras hold an "id" key, opens DetailActivity with that id in its extras
 * bundle.
 */
package com.selveto.cartoon.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selveto.cartoon.ui.DetailActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

final class NotificationClickHandler extends UmengNotificationClickHandler {
	final DecodeApplication application;

	NotificationClickHandler(DecodeApplication application) {
		this.application = application;
	}

	@Override
	public final void dealWithCustomAction(Context context, UMessage msg) {
		Log.w("dev", msg.custom);
		// Scans the extras for the "id" entry, and the break stops after the first launch; without
		// an id, nothing opens. FLAG_ACTIVITY_NEW_TASK is required because the activity may be
		// started from a non-Activity context.
		for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			if (key.equals("id")) {
				Intent intent = new Intent(context, DetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", value);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtras(bundle);
				context.startActivity(intent);
				break;
			}

		}

	}
}
