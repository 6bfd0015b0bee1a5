package com.selveto.cartoon.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.selveto.cartoon.util.BitmapUtil;

import java.io.IOException;

/**
 * Routes service messages to the service on the given looper; unknown codes are ignored.
 */
final class DownloadHandler extends Handler {
	final DownloadService a;

	public DownloadHandler(DownloadService paramDownloadService,
			Looper paramLooper) {
		super(paramLooper);
		this.a = paramDownloadService;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		default:
			break;
		case 100000:
			this.a.startDownload(paramMessage.arg1);
			break;
		case 100002:
			this.a.pauseDownload(paramMessage.arg1);
			break;
		case 100006:
			this.a.prepareEpisode(paramMessage.arg1);
			break;
		case 0:
            Log.w("debug", " handleMessage  0  ");
            this.a.handleStartIntent((Intent)paramMessage.obj);
            break;
		case 5:
			// cover is cleared only after a successful save. On IOException it stays set, so a
			// later message 5 writes it again.
			if (this.a.cover != null) {
				try {
					BitmapUtil.saveBitmap(this.a.cover, this.a.coverFile);
					this.a.cover = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}
}
