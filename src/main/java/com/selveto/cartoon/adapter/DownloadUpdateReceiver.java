/*
 * A BroadcastReceiver that calls notifyDataSetChanged on the DownloadAdapter given at construction
 * for every intent it gets, so all visible download rows are rebound.
 */
package com.selveto.cartoon.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DownloadUpdateReceiver extends BroadcastReceiver {

	private final DownloadAdapter adapter;

	/**
	 * 接收者方法
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		adapter.notifyDataSetChanged();
	}

	/**
	 * 构造方法
	 * @param downloadAdapter
	 */
	DownloadUpdateReceiver(DownloadAdapter downloadAdapter) {
		super();
		this.adapter = downloadAdapter;
	}

}
