/*
 * Image-loading listener that fades a loaded bitmap in over 500 ms only the first time a given URI
 * is displayed; later loads of the same URI appear at once. The URIs already seen are kept in a
 * static synchronized list shared by all instances.
 */
package com.selveto.cartoon.config;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

// 每张图片只在第一次显示时做淡入动画
final class FadeInOnceListener extends SimpleImageLoadingListener {
	/**
	 * Gains one entry for each distinct URI and is never cleared in this class; contains scans the
	 * list linearly.
	 */
	final static List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap skips the fade. view must be an ImageView or the cast fails.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImages.add(imageUri);
			}
		}
	}

}
