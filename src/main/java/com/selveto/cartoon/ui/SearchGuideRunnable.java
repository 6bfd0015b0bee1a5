/*
 * Toggles SearchActivity's guide popup. A showing popup is dismissed. A hidden one is shown
 * centred over rl_search, the search_guide flag is cleared and flowRunnable is scheduled 6000 ms
 * later. Nothing happens while guidePopup is null.
 */
package com.selveto.cartoon.ui;

import android.view.Gravity;

import com.selveto.cartoon.util.PrefsUtil;

final class SearchGuideRunnable implements Runnable {
	final SearchActivity activity;

	SearchGuideRunnable(SearchActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void run() {
		if (null != activity.guidePopup) {
			if (activity.guidePopup.isShowing()) {
				activity.guidePopup.dismiss();
			}else{
				activity.guidePopup.showAtLocation(activity.rl_search, Gravity.CENTER, 0, 0);
				PrefsUtil.clearFlag(activity, "search", "search_guide");
				activity.handler.postDelayed(activity.flowRunnable, 6000);
			}
		}
		
	}

}
