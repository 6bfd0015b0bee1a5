/*
 * Any broadcast this receiver gets, whatever its action or extras, makes the wrapped
 * CollectAdapter call notifyDataSetChanged so its list redraws.
 */
package com.selveto.cartoon.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到广播后刷新列表
 */
final class AdapterChangeReceiver extends BroadcastReceiver {
	final CollectAdapter adapter;

	AdapterChangeReceiver(CollectAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	/**
	 * 接收广播进行刷新
	 */
	public final void onReceive(Context context,
			Intent intent) {
		this.adapter.notifyDataSetChanged();
	}
}
