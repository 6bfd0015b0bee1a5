/*
 * Dispatches the service's message codes on the given looper. Codes 100000, 100002 and 100006 call
 * startDownload, pauseDownload and prepareEpisode with arg1. Code 0 passes the Intent in obj to
 * handleStartIntent, and code 5 saves the cover bitmap to coverFile.
 */
package com.selveto.cartoon.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.selveto.cartoon.util.BitmapUtil;

import java.io.IOException;

final class DownloadHandler extends Handler {
	final DownloadService service;

	public DownloadHandler(DownloadService service,
			Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		case 100000:
			this.service.startDownload(msg.arg1);
			break;
		case 100002:
			this.service.pauseDownload(msg.arg1);
			break;
		case 100006:
			this.service.prepareEpisode(msg.arg1);
			break;
		case 0:
            Log.w("debug", " handleMessage  0  ");
            this.service.handleStartIntent((Intent)msg.obj);
            break;
		case 5:
			// Message 5 follows EpisodeLoadThread storing cover; a null cover skips the save.
			if (this.service.cover != null) {
				try {
					BitmapUtil.saveBitmap(this.service.cover, this.service.coverFile);
					// The cover is cleared only after a successful save; on IOException the bitmap
					// stays in cover.
					this.service.cover = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}
}
