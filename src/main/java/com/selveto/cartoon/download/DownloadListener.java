/*
 * DownloadTask calls onError then onFinish on failure, and only onFinish on success.
 */
package com.selveto.cartoon.download;

/**
 * Told on the main thread how a DownloadTask ended.
 */
public interface DownloadListener {
	void onFinish();

	void onCancel(DownloadTask task);

	void onError(int code);
}
