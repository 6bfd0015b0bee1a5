/*
 * Each message 1 moves CollectAdapter's edit bar and item views one 3 px step toward the edit-mode
 * or the normal layout, keeping the current positions in static ImageLoaderConfig fields. In edit
 * mode the bar's top margin and the items' left margin shrink; outside it they grow, and reaching
 * the item limit calls stopRefresh.
 */
package com.selveto.cartoon.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.selveto.cartoon.config.ImageLoaderConfig;
import com.selveto.cartoon.ui.CollectActivity;

final class SlideHandler extends Handler {
	final CollectAdapter adapter;

	SlideHandler(CollectAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	/**
	 * 处理滑动事件
	 */
	@SuppressLint({ "NewApi" })
	public final void handleMessage(Message msg) {
		int index = 0;
		if (msg.what != 1)
			return;

		// Read on every tick, so switching mode mid-animation reverses the direction at once.
		boolean editItems = CollectActivity.editMode;
		
		RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) this.adapter.editBar
				.getLayoutParams();
		
		if (editItems == true) {
			ImageLoaderConfig.iconLeftMargin -= 3.0F;
			ImageLoaderConfig.barTopMargin -= 3.0F;
			// The bar's top margin never goes below maxMargin - defaultHeight. For example,
			// 800 - 60 = 740.
			if (ImageLoaderConfig.barTopMargin <= this.adapter.maxMargin
					- this.adapter.defaultHeight){
				ImageLoaderConfig.barTopMargin = this.adapter.maxMargin
						- this.adapter.defaultHeight;
			}
		} else {
			ImageLoaderConfig.iconLeftMargin += 3.0F;
			ImageLoaderConfig.barTopMargin += 3.0F;
			// When growing, the top margin never goes past maxMargin.
			if (ImageLoaderConfig.barTopMargin >= this.adapter.maxMargin){
				ImageLoaderConfig.barTopMargin = this.adapter.maxMargin;
			}
		}

		lps.topMargin = (int) (ImageLoaderConfig.barTopMargin);
		this.adapter.editBar.setLayoutParams(lps);

		// All item views share the same left margin, iconLeftMargin. The limit check runs inside the
		// loop, before any view is updated.
		while (true) {
			// With no item views the loop returns on the first check, so stopRefresh is not
			// reached from this handler.
			int count = this.adapter.imageViews.size();
			if (index >= count)
				return;
			if (editItems == true) {
				// Example: targetMargin 20 and pictureHeight 60 give a lower limit of −40, reached
				// after 20 steps of 3 px from 20.
				if(ImageLoaderConfig.iconLeftMargin <= this.adapter.targetMargin - this.adapter.pictureHeight){
					this.adapter.stopRefresh();
					ImageLoaderConfig.iconLeftMargin = this.adapter.targetMargin - this.adapter.pictureHeight;
					return;
				}
			} else {
				if(ImageLoaderConfig.iconLeftMargin >= this.adapter.targetMargin){
					this.adapter.stopRefresh();
					ImageLoaderConfig.iconLeftMargin = this.adapter.targetMargin;
					return;
				}
			}
			
			// Item views are keyed by their index as a string, "0", "1" and so on.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((View) this.adapter.imageViews
					.get(index+"")).getLayoutParams();
			params.leftMargin = (int) (ImageLoaderConfig.iconLeftMargin);
			((View) this.adapter.imageViews.get(index+"")).setLayoutParams(params);
			index += 1;
		}
	}
}
