/*
 * Copies the selected page index into the activity's position, which GuideGestureListener checks
 * before allowing the exit fling on page 2.
 */
package com.selveto.cartoon.ui;

import android.support.v4.view.ViewPager;

class GuidePageListener implements ViewPager.OnPageChangeListener {
	final GuideActivity activity;
	GuidePageListener(GuideActivity activity){
		this.activity = activity;
	}
	public void onPageScrollStateChanged(int state) {

	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	public void onPageSelected(int position) {
		activity.position = position;
	}
}
