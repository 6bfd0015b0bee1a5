/*
 * Handles the third guide page's button. It resets the guide flag through PrefsUtil, opens
 * TabCutActivity and then finishes the current screen, so the owner's context must be an Activity.
 */
package com.selveto.cartoon.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selveto.cartoon.ui.TabCutActivity;
import com.selveto.cartoon.util.PrefsUtil;

final class TabCutClickListener implements View.OnClickListener {
	final GuidePagerAdapter owner;
	
	TabCutClickListener(GuidePagerAdapter adapter) {
		this.owner = adapter;
	}
	
	public final void onClick(View v) {
		Intent intent = new Intent(this.owner.context, TabCutActivity.class);
		PrefsUtil.resetGuideFlag(owner.context);
		// The activity is started before finish is called, and finish needs the context cast to
		// Activity.
		owner.context.startActivity(intent);
		((Activity) owner.context).finish();
	}
}
