/*
 * Handles each slide tick (what == 1) from ScrollThread. Every tick moves the shared icon margin
 * and the DownloadFinishActivity bottom bar 3 px in a direction set by that activity's editMode.
 * The new margins are written to the bar and to each status icon recorded in the adapter's
 * viewsByPosition. When the icon margin reaches its bound, the adapter is stopped and the margin
 * is snapped to that bound.
 */
package com.selveto.cartoon.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.selveto.cartoon.config.ImageLoaderConfig;
import com.selveto.cartoon.ui.DownloadFinishActivity;

final class ScrollHandler extends Handler {

	/**
	 * adapter
	 */
	final AutoScrollAdapter adapter;

	/**
	 * 消息更新命令
	 */
	@SuppressLint("NewApi")
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			// 监听到滚动
			if (DownloadFinishActivity.editMode) {// 编辑mode，图标左移，底部条上移
				ImageLoaderConfig.iconLeftMargin -= 3.0f;
				ImageLoaderConfig.barTopMargin -= 3.0f;
				// The bar may rise at most leftBase above maxMargin; with maxMargin 1800 and
				// leftBase 96 it stops at 1704.
				if (ImageLoaderConfig.barTopMargin <= adapter.maxMargin - adapter.leftBase) {// 最小的上边距
					ImageLoaderConfig.barTopMargin = adapter.maxMargin - adapter.leftBase;
				}
			} else {// 非编辑mode，图标右移，底部条下移
				ImageLoaderConfig.iconLeftMargin += 3.0f;
				ImageLoaderConfig.barTopMargin += 3.0f;
				if (ImageLoaderConfig.barTopMargin >= adapter.maxMargin) {// 最大的上边距
					ImageLoaderConfig.barTopMargin = adapter.maxMargin;
				}
			}
			// 底部选择状态栏的上边距
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) DownloadFinishActivity.bottomBar.getLayoutParams();
			layoutParams.topMargin = (int) ImageLoaderConfig.barTopMargin;
			DownloadFinishActivity.bottomBar.setLayoutParams(layoutParams);
			// The bound test sits inside this loop, so it runs only while at least one icon is
			// recorded; icons are fetched by the keys "0" up to size - 1.
			for (int i = 0; i < adapter.viewsByPosition.size(); i++) {
				if (DownloadFinishActivity.editMode) {// 编辑mode
					// The edit-mode bound is targetMargin - itemHeight; a 1080 px width with a 96
					// px item height stops the icons at 984.
					if (ImageLoaderConfig.iconLeftMargin <= adapter.targetMargin - adapter.itemHeight) {
						// The margin does not depend on i, so this fires on the first pass and no
						// icon is set directly; the rebind requested by stop() applies the snapped
						// value through getView.
						adapter.stop();
						ImageLoaderConfig.iconLeftMargin = adapter.targetMargin - adapter.itemHeight;
						break;
					}
				} else {// 非编辑mode
					if (ImageLoaderConfig.iconLeftMargin >= adapter.targetMargin) {
						adapter.stop();
						ImageLoaderConfig.iconLeftMargin = adapter.targetMargin;
						break;
					}
				}

				// 设置view的左边距
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((View) adapter.viewsByPosition.get("" + i)).getLayoutParams();
				lp.leftMargin = (int) ImageLoaderConfig.iconLeftMargin;
				((View) adapter.viewsByPosition.get("" + i)).setLayoutParams(lp);
			}
		}
	}

	/**
	 * Handler构造方法
	 * @param autoScrollAdapter
	 */
	ScrollHandler(AutoScrollAdapter autoScrollAdapter) {
		super();
		this.adapter = autoScrollAdapter;
	}

}
