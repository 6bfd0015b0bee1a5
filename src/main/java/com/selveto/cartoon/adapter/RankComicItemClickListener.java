/*
 * Opens DetailActivity for a comic clicked in a ranking row's grid. It passes under "id" whatever
 * Comic.getAuthor returns for the clicked entry, and logs the same value first.
 */
package com.selveto.cartoon.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.ui.DetailActivity;

import java.util.List;

/**
 * 排行榜漫画条目点击事件
 */
final class RankComicItemClickListener implements AdapterView.OnItemClickListener {

	 final RankCategoryAdapter adapter;
	 /**
	  * The same list the row's GridAdapter received; each entry is cast to Comic on click.
	  */
	 private List episodes;
	 
	 
	 /**
	  * 
	  * @param categoryListAdapter
	  * @param comics
	  */
	 public RankComicItemClickListener(final RankCategoryAdapter categoryListAdapter, List comics) {
		 this.adapter = categoryListAdapter;
		 this.episodes = comics;
	 }
	 
	 /**
	  * 导航条目点击事件
	  */
	 @Override
	 public final void onItemClick(AdapterView<?> parent, View view, int position,
					  long id) {
		// Each click builds a new intent and bundle.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The position indexes the item list given to the grid, so that list and the grid adapter
		// must keep the same order.
		Log.w("dev", ((Comic)this.episodes.get(position)).getAuthor() + "   id");
		// DetailActivity receives only the comic id, as a String under "id".
		bundle.putString("id", ((Comic)this.episodes.get(position)).getAuthor());
		// The adapter reference is used only for its context field, which also starts the activity
		// below.
		intent.setClass(this.adapter.context, DetailActivity.class);
		intent.putExtras(bundle);
		this.adapter.context.startActivity(intent);
	 }
}
