/*
 * Application subclass that builds process-wide state at startup and exposes it through static
 * fields. onCreate creates two Volley request queues and a Volley ImageLoader backed by a
 * BitmapCache. It then registers the push message handler and the notification-click handler with
 * the Umeng PushAgent. Last, it configures the Universal Image Loader through ImageLoaderConfig.
 * showToast reuses a single Toast, so repeated calls replace the shown text instead of stacking
 * new toasts.
 */
package com.selveto.cartoon.config;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.selveto.cartoon.bean.Item;
import com.selveto.cartoon.bean.Profile;
import com.selveto.cartoon.cache.BitmapCache;
import com.umeng.message.PushAgent;

public class DecodeApplication extends Application {
	public static PushAgent pushAgent;
	public static Item appData = null;
	public static boolean enabled = true;
	public static int pendingCount = 0;
	public static int retryCount = 0;
	public static String appToken = "";
	public static int sdkVersion = Build.VERSION.SDK_INT;
	public static RequestQueue requestQueue = null, imageRequestQueue = null;
	public static ImageLoader imageLoader = null;
	public static BitmapCache imageCache;
	public static Profile userProfile = null;
	public static String lastToastText;
	// The last non-zero measured width of a ListTextView, used as its truncation limit.
	public static int listTextWidth;
	private static Toast toast;

	/**
	 * The first call creates the toast with the given context, and later calls reuse it. A text
	 * equal to lastToastText leaves the toast untouched and only shows it again; any other text is
	 * set with a short duration.
	 */
	public static void showToast(Context context, String text) {
		if (toast == null)
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		else if (text.equals(lastToastText))
			;
		else {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Each shared object is created only while its static field is still null, so values
		// already set are kept.
		if (requestQueue == null)
			requestQueue = Volley.newRequestQueue(this);
		if (imageRequestQueue == null)
			imageRequestQueue = Volley.newRequestQueue(this);
		if (imageLoader == null) {
			imageCache = new BitmapCache();
			// The Volley ImageLoader sends its requests through requestQueue and keeps decoded
			// bitmaps in imageCache.
			imageLoader = new ImageLoader(requestQueue, imageCache);
		}

		// 自定义的Handler
		pushAgent = PushAgent.getInstance(this);
		PushMessageHandler pushHandler = new PushMessageHandler(this);
		pushAgent.setMessageHandler(pushHandler);

		// 自定义通知打开动作
		NotificationClickHandler clickHandler = new NotificationClickHandler(this);
		pushAgent.setNotificationClickHandler(clickHandler);

		// Sets up the separate Universal Image Loader singleton and the display options that
		// ImageLoaderConfig holds in static fields.
		ImageLoaderConfig.init(getApplicationContext());
	}
}
