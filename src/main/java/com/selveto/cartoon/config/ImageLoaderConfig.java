package com.selveto.cartoon.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.b.a.b.a.h;
import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.b.a.b.i;
import com.selveto.cartoon.R;

/**
 * The three option sets stay null until init runs. DecodeApplication.onCreate calls it once per
 * process.
 */
public final class ImageLoaderConfig {
	public static d_2 options;
	public static d_2 simpleOptions;
	public static d_2 sampledOptions;
	public static f_2 imageLoader = f_2.a();
	public static com.b.a.b.f.a_2 loadingListener;
	public static boolean initialized = false;
	public static long lastInitTime = 0;
	public static boolean debugMode = false;
	public static float imageRatio, imageScale;
	static {
		// Created when the class loads, so it exists even before init.
		loadingListener = new FadeInOnceListener();
	}

	public static void init(Context context) {

		g_2 config = new i(context).a().b().a(new com.b.a.a.a.b.c())
				.a(h.LIFO).a(new com.b.a.a.b.a.c()).c();
		f_2.a().a(config);

		// All three option sets decode as RGB_565. That uses two bytes per pixel instead of four
		// for ARGB_8888, which halves bitmap memory and drops alpha.
		options = new e_2().b().a(R.drawable.place_noimg)
				.b(R.drawable.place_noimg).d().e().f()
				.a(Bitmap.Config.RGB_565).g();

		simpleOptions = new e_2().b().a(R.drawable.place_noimg)
				.b(R.drawable.place_noimg).e().a(Bitmap.Config.RGB_565).g();

		sampledOptions = new e_2()
				.a()
				.a(R.drawable.default_image)
				.b(R.drawable.default_image)
				.c()
				.e()
				.a(com.b.a.b.a.e.IN_SAMPLE_INT)
				.a(Bitmap.Config.RGB_565)
				.g();

		Log.i("init", "主应用查询创建");
	}
}
