/*
 * Opens DetailActivity for a tapped keyword view and passes the view's integer id as the "id"
 * extra.
 */
package com.selveto.cartoon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class SearchItemClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchItemClickListener(SearchActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void onClick(View view) {
		// the clicked view's id is the comic id
		String id = view.getId() + "";
		// A view with no id set returns View.NO_ID, so "-1" would be passed on.
		Intent intent = new Intent(activity, DetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
