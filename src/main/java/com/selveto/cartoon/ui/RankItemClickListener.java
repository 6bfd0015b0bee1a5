/*
 * Opens DetailActivity for a tapped ranking row and passes the row's category id as the "id"
 * extra.
 */
package com.selveto.cartoon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selveto.cartoon.bean.Category;

final class RankItemClickListener implements AdapterView.OnItemClickListener {
	final RankActivity activity;

	RankItemClickListener(RankActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		Bundle budle = new Bundle();
		// position indexes rankList directly, so the adapter must show rankList in the same order.
		// Each element is cast to Category.
		budle.putString("id", ((Category) activity.rankList.get(position)).getCategoryId());
		intent.putExtras(budle);
		intent.setClass(activity, DetailActivity.class);
		activity.startActivity(intent);
	}

}
