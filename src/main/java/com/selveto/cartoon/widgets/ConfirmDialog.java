/*
 * A prompt built from the dialog_alert layout in the CommonDialog style. Both buttons route to one
 * onClick: confirm clears the image loader's memory and disk caches and the app's imageCache, then
 * calls the callback; every tap then dismisses.
 */
package com.selveto.cartoon.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selveto.cartoon.R;
import com.selveto.cartoon.config.DecodeApplication;

/**
 * Asks before the image caches are cleared; confirming clears them and tells the callback.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
	/**
	 * Optional; while null, confirming clears the caches without telling anyone.
	 */
	private CacheClearedCallback callback;

	public ConfirmDialog(Context context) {
		super(context, R.style.CommonDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
		setContentView(view);
		((TextView) view.findViewById(R.id.title)).setText("提示");
		((TextView) view.findViewById(R.id.tv_message)).setText("确定要清除缓存吗？");
		view.findViewById(R.id.btn_confirm).setOnClickListener(this);
		view.findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	public void setCallback(CacheClearedCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_confirm) {
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
			// The app-wide imageCache is static and may be null; it is only evicted when set.
			if (DecodeApplication.imageCache != null) {
				DecodeApplication.imageCache.evictAll();
			}
			if (callback != null) {
				callback.onCacheCleared();
			}
		}
		// Cancel and confirm both end here, so the dialog always closes after a tap.
		dismiss();
	}
}
