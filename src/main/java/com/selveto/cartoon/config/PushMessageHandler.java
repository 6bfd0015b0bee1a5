/*
 * Umeng message handler registered by DecodeApplication. A custom message is handed to a
 * CustomMessageTask posted on the main thread. A notification with builder_id 1 is built from the
 * item_notification layout, and any other id falls back to the default style.
 */
package com.selveto.cartoon.config;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.selveto.cartoon.R;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

final class PushMessageHandler extends UmengMessageHandler {

	PushMessageHandler(DecodeApplication application) {
		this.application = application;
	}

	@Override
	public final void dealWithCustomMessage(Context context, UMessage msg) {
		// Posting to the application's main looper runs CustomMessageTask, which shows a Toast, on
		// the main thread.
		Handler handler = new Handler(application.getMainLooper());
		handler.post(new CustomMessageTask(this, msg, context));
	}

	@Override
	public final Notification getNotification(Context context, UMessage msg) {
		switch (msg.builder_id) {
		case 1:
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			// The layout is filled with the message title and text, and with the large and small
			// icons obtained from the superclass helpers.
			RemoteViews myNotiView = new RemoteViews(context.getPackageName(), R.layout.item_notification);
			myNotiView.setTextViewText(R.id.title, msg.title);
			myNotiView.setTextViewText(R.id.text, msg.text);
			myNotiView.setImageViewBitmap(R.id.icon, getLargeIcon(context, msg));
			myNotiView.setImageViewResource(R.id.smallIcon, getSmallIconId(context, msg));
			builder.setContent(myNotiView);
			Notification myNotification = builder.getNotification();
			// The RemoteViews is assigned to the built Notification directly, in addition to being
			// passed through the builder.
			myNotification.contentView = myNotiView;
			return myNotification;
		default:
			// 其他builder_id使用默认通知样式
			return super.getNotification(context, msg);
		}
	}

	final DecodeApplication application;
}
