/*
 * Dismisses the activity's dialog when clicked and does nothing else.
 */
package com.selveto.cartoon.ui;

import android.view.View;

class MovieDetailCancelListener implements View.OnClickListener {
	final MovieDetailActivity activity;
	MovieDetailCancelListener(MovieDetailActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
