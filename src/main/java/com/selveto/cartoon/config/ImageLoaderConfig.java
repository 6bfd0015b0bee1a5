/*
 * Holds the Universal Image Loader setup and three shared display-option sets in static fields.
 * init must run before the singleton loads any image or any option field is used, because the
 * options stay null until then; DecodeApplication calls it from onCreate. The fade-in listener is
 * created once, when the class loads.
 */
package com.selveto.cartoon.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selveto.cartoon.R;

public final class ImageLoaderConfig {
	public static DisplayImageOptions options;
	public static DisplayImageOptions simpleOptions;
	public static DisplayImageOptions sampledOptions;
	public static ImageLoader imageLoader = ImageLoader.getInstance();
	public static ImageLoadingListener loadingListener;
	public static boolean sliding = false;
	public static long lastInitTime = 0;
	public static boolean debugMode = false;
	public static float barTopMargin, iconLeftMargin;
	static {
		// Created in a static block, so the listener exists even before init is called.
		loadingListener = new FadeInOnceListener();
	}

	public static void init(Context context) {

		// Global settings: only one cached size per image in memory, debug logging, disk files
		// named by MD5, the newest queued task first (LIFO), and a weak-reference memory cache.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).denyCacheImageMultipleSizesInMemory()
				.writeDebugLogs().diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).memoryCache(new WeakMemoryCache()).build();
		ImageLoader.getInstance().init(config);

		// Full options: the view is reset before loading, a placeholder shows while loading and
		// for an empty URI, caching is on in memory and on disk, EXIF orientation is applied, and
		// bitmaps are RGB_565.
		options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).showImageOnLoading(R.drawable.place_noimg)
				.showImageForEmptyUri(R.drawable.place_noimg).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Same as options but without memory caching or EXIF handling, so these images are cached
		// on disk only.
		simpleOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).showImageOnLoading(R.drawable.place_noimg)
				.showImageForEmptyUri(R.drawable.place_noimg).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		// Uses a different placeholder and caches in memory and on disk, decoding at an integer
		// sample size to get smaller bitmaps.
		sampledOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading()
				.showImageOnLoading(R.drawable.default_image)
				.showImageForEmptyUri(R.drawable.default_image)
				.cacheInMemory()
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		Log.i("init", "主应用查询创建");
	}
}
