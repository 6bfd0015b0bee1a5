/*
 * Consumes every touch when there are zero or one guide images, so the view gets no swipes; with
 * two or more, touches pass through.
 */
package com.selveto.cartoon.ui;

import android.view.MotionEvent;
import android.view.View;

class GuideTouchListener implements View.OnTouchListener {
	final GuideActivity activity;
	GuideTouchListener(GuideActivity activity){
		this.activity = activity;
	}
	public boolean onTouch(View v, MotionEvent event) {
		if(activity.guideImages.size() == 0 || activity.guideImages.size() == 1){
			return true;
		} else {
			return false;
		}
	}
}
