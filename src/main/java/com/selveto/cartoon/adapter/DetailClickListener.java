/*
 * Click listener that opens DetailActivity with the id string given at construction in the extras
 * under the key id.
 */
package com.selveto.cartoon.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selveto.cartoon.ui.DetailActivity;

final class DetailClickListener implements android.view.View.OnClickListener {
	final ImagePagerAdapter adapter;

	private String id;
	
	Context context;
	
	public DetailClickListener(ImagePagerAdapter adapter, String id, Context context){
		this.adapter = adapter;
		this.id = id;
		this.context = context;
	}
	/**
	 * 处理点击事件 跳转详情页
	 */
	@Override
	public final void onClick(View v) {
		// No new-task flag is added, so this start relies on the context passed in being an
		// Activity.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		intent.setClass(context, DetailActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
}
