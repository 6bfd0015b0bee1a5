/*
 * Leaves the guide for TabCutActivity on a leftward fling on page 2, and clears the guide flag so
 * the guide is skipped next time.
 */
package com.selveto.cartoon.ui;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.selveto.cartoon.util.PrefsUtil;

class GuideGestureListener extends GestureDetector.SimpleOnGestureListener {
	final GuideActivity activity;
	GuideGestureListener(GuideActivity activity){
		this.activity = activity;
	}
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean isFilling = false;
		if (activity.position == 2) {
			if (Math.abs((e1.getX() - e2.getX())) > Math.abs((e1.getY() - e2
					.getY()))) {
				if (((e1.getX() - e2.getX()) <= -activity.pageWidth // 滑动到最后一张图时
				// 不加这个的话，页面来回滑动，也会打开首页
				|| (e1.getX() - e2.getX()) >= activity.pageWidth)) {
					// Example: with pageWidth 480, a fling from x 500 to x 10 gives 490 and opens
					// the home tab; one from 10 to 500 gives -490, which passes the outer test but
					// not this one.
					if ((e1.getX() - e2.getX()) >= activity.pageWidth) {
						// 打开首页
						Intent intent = new Intent(activity, TabCutActivity.class);
						// 下次不启动引导页
						PrefsUtil.resetGuideFlag(activity);
						activity.startActivity(intent);
						activity.finish();
						isFilling = true;
					}
				}
			}
		}
		return isFilling;
	}
}
