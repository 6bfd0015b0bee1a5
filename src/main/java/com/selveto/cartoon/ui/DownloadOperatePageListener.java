/*
 * Tracks the selected pager tab in the activity's currentTab and shows the header bar on tab 0,
 * hiding it on tab 1; the scroll callbacks do nothing.
 */
package com.selveto.cartoon.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

class DownloadOperatePageListener implements ViewPager.OnPageChangeListener {
	final DownloadOperateActivity activity;
	DownloadOperatePageListener(DownloadOperateActivity activity){
		this.activity = activity;
	}
	public void onPageScrollStateChanged(int state) {
		
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	public void onPageSelected(int position) {
        activity.currentTab = position;
        // Positions other than 0 and 1 leave the header as it was.
        if(activity.currentTab == 0)
            activity.headerBar.setVisibility(View.VISIBLE);
        else
        if(activity.currentTab == 1)
            activity.headerBar.setVisibility(View.GONE);
	}
}
