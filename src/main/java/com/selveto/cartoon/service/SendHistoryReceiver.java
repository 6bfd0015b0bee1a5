/*
 * Posts the "str" extra of each broadcast as an "addrecord" user action for the current user's id.
 */
package com.selveto.cartoon.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selveto.cartoon.api.CartoonApi;
import com.selveto.cartoon.config.DecodeApplication;

public class SendHistoryReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String detail = bundle.getString("str");
		Log.w("yang", "SendHistoryReceiver...."+detail);
		// Results go to HistoryResponseListener, and failures go to HistoryErrorListener with the
		// receiving context.
		CartoonApi.postUserAction("addrecord", DecodeApplication.userProfile.getUserId(),detail,
				new HistoryResponseListener(this), new HistoryErrorListener(this,context));
	}
}
