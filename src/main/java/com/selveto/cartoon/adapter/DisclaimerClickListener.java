/*
 * Opens DisclaimerActivity from the GuidePagerAdapter's context when the underlined disclaimer
 * text on the third guide page is tapped.
 */
package com.selveto.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import com.selveto.cartoon.ui.DisclaimerActivity;

final class DisclaimerClickListener implements View.OnClickListener {
	final GuidePagerAdapter owner;

	DisclaimerClickListener(GuidePagerAdapter adapter) {
		this.owner = adapter;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(owner.context, DisclaimerActivity.class);
		owner.context.startActivity(intent);
	}
}
