/*
 * Runs after the caches are cleared, before the dialog dismisses.
 */
package com.selveto.cartoon.widgets;

/**
 * Told once ConfirmDialog has cleared the image caches.
 */
public interface CacheClearedCallback {
	void onCacheCleared();
}
