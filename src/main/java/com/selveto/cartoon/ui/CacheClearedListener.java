/*
 * When the settings screen reports that the cache has been cleared, this shows a toast and resets
 * the displayed cache size to 0.00MB.
 */
package com.selveto.cartoon.ui;

import android.widget.Toast;

import com.selveto.cartoon.widgets.CacheClearedCallback;

final class CacheClearedListener implements CacheClearedCallback {
    final SetActivity activity;

    CacheClearedListener(SetActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onCacheCleared() {
		Toast.makeText(activity, "缓存已清除", Toast.LENGTH_SHORT).show();
		activity.cacheSizeText.setText("0.00MB");
	}
}
