/*
 * Click handler that closes SearchActivity's guide popup if it is showing. A hidden popup is left
 * alone.
 */
package com.selveto.cartoon.ui;

import android.view.View;

final class SearchDismissClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchDismissClickListener(SearchActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.guidePopup.isShowing()) {
			activity.guidePopup.dismiss();
		}
	}

}
