/*
 * Opens CategoryActivity for one category when a ranking row's header is clicked. It passes the
 * Item that RankCategoryAdapter.getView built, which holds the category id as key and the category
 * name as value.
 */
package com.selveto.cartoon.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selveto.cartoon.bean.Item;
import com.selveto.cartoon.ui.CategoryActivity;

/**
 * 排行榜分类标题点击事件
 */
final class RankCategoryClickListener implements View.OnClickListener {
	
	/**
	 * The context the activity is started from, normally the adapter's context.
	 */
	Context context;
	final RankCategoryAdapter adapter;
	/**
	 * Fixed for the life of this listener; a rebound row gets a new listener instead.
	 */
	private Item channel;
	

	/**
	 * 点击事件处理类构造方法
	 * @param categoryListAdapter
	 * @param channel
	 * @param context
	 */
	public RankCategoryClickListener(final RankCategoryAdapter categoryListAdapter, Item channel, Context context) {
		this.adapter = categoryListAdapter;
		this.channel = channel;
		this.context = context;
	}

	/**
	 * 导航条目点击事件
	 */
	@Override
	public final void onClick(View v) {
		// Starts CategoryActivity from the captured context on each click.
		Intent intent = new Intent();
		// An explicit intent to CategoryActivity.
		intent.setClass(this.context, CategoryActivity.class);

		Bundle bundle = new Bundle();
		// Item is passed as a Serializable extra under "channel"; CategoryActivity must read the
		// same key.
		bundle.putSerializable("channel", this.channel);
		
		// Copies the bundle's entries into the intent's extras.
		intent.putExtras(bundle);
		this.context.startActivity(intent);
	}
}
