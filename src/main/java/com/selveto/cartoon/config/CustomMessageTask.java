/*
 * Runnable that PushMessageHandler posts to the main looper for one custom push message: it
 * reports a click on the message through UTrack, shows the message's custom payload in a long
 * Toast and logs that payload.
 */
package com.selveto.cartoon.config;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

final class CustomMessageTask implements Runnable {

	CustomMessageTask(PushMessageHandler handler, UMessage msg, Context context) {
		this.handler = handler;
		this.context = context;
		message = msg;

	}

	@Override
	public final void run() {
		UTrack.getInstance(handler.application.getApplicationContext()).trackMsgClick(message);
		Toast.makeText(context, message.custom, Toast.LENGTH_LONG).show();
		Log.w("dev", message.custom + "    h");
	}



	private final UMessage message;

	private final Context context;

	final PushMessageHandler handler;

}
