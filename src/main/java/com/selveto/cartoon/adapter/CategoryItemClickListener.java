/*
 * Opens CategoryActivity for the channel tapped in a category grid, passing that Item in the
 * extras under the key channel.
 */
package com.selveto.cartoon.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selveto.cartoon.bean.Item;
import com.selveto.cartoon.ui.CategoryActivity;

import java.util.List;

final class CategoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final CategoryGroupAdapter owner;

	Context context;
	
	private List items;
	
	public CategoryItemClickListener(CategoryGroupAdapter owner, Context context, List channels){
		this.owner = owner;
		this.context = context;
		this.items = channels;
	}
	/**
	 * GridView点击监听事件
	 */
	public final void onItemClick(AdapterView adapterView, View view, int position, long rowid) {
		// The position indexes the same child list the grid's adapter shows, so the tapped cell
		// and the Item match; putSerializable compiles only because Item is Serializable.
		Item item = (Item) (items.get(position));
		Intent intent = new Intent();
		intent.setClass(this.context, CategoryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("channel", item);
		intent.putExtras(bundle);
		this.context.startActivity(intent);
	}
}
