/*
 * Handles incoming push messages from the Umeng SDK. It parses the "body" extra as JSON into a
 * UMessage and logs it. If its extras contain an "id", it opens DetailActivity with that id. Any
 * exception, including bad JSON, is logged with the class name as tag.
 */
package com.selveto.cartoon.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selveto.cartoon.ui.DetailActivity;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class MyPushIntentService extends UmengBaseIntentService {

	private static final String TAG = MyPushIntentService.class.getName();

	@Override
	protected void onMessage(Context context, Intent intent) {
		super.onMessage(context, intent);
		try {
			String message = intent.getStringExtra("body");
			UMessage msg = new UMessage(new JSONObject(message));
			Log.w("yang",	"message=" + message);
			Log.w("yang",	"custom=" + msg.custom);
			Map map = msg.extra;
			Iterator ite = map.entrySet().iterator();
			// Map keys are unique, so at most one activity is started.
			while (ite.hasNext()) {
				Map.Entry entry = (Map.Entry) ite.next();
				String key = (String) entry.getKey();
				String value = (String) entry.getValue();
				if (key.equals("id")) {
					Intent intent1 = new Intent(context, DetailActivity.class);
					Bundle bd = new Bundle();
					bd.putString("id", value);
					// Required because the activity is started from a service context, not from an
					// activity.
					intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent1.putExtras(bd);
					context.startActivity(intent1);
				}
			}
			
		} catch (Exception e) {
			com.umeng.common.message.Log.e(TAG, e.getMessage());
		}
	}
}
