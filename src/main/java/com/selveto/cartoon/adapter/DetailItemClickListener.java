/*
 * Opens DetailActivity for the cover tapped in a section's grid, using the owning
 * GridGroupAdapter's context to start it.
 */
package com.selveto.cartoon.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.ui.DetailActivity;

import java.util.List;

final class DetailItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final GridGroupAdapter adapter;

	private List items;
	
	public DetailItemClickListener(GridGroupAdapter adapter, List childs){
		this.adapter = adapter;
		this.items = childs;
	}
	/**
	 * GridView点击事件
	 * 
	 * @param position
	 *            位置id
	 */
	public final void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The extra named id carries the tapped Comic's getAuthor() value, read from the same
		// episode list the grid's adapter was built from, so positions line up.
		bundle.putString("id", ((Comic)items.get(position)).getAuthor());
		intent.setClass(this.adapter.context, DetailActivity.class);
		intent.putExtras(bundle);
		this.adapter.context.startActivity(intent);
	}
}
