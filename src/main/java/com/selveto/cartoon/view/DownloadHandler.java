package com.selveto.cartoon.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DownloadHandler extends Handler {
    DownloadHandler(DownloadView downloadView) {
        this.downloadView = downloadView;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        // Message 0 rebinds the episodes and confirms the deletion. Message 1 refreshes one row's
        // progress from the view's position fields. Other messages are ignored.
        if (paramMessage.what == 0) {
            this.downloadView.adapter.setEpisodes(this.downloadView.episodes);
            Toast.makeText(this.downloadView.context, "删除成功", 0).show();
        }else{
            if (paramMessage.what == 1)
                this.downloadView.adapter.updateItemProgress(this.downloadView.tempPosition, this.downloadView.tag, this.downloadView.pendingPosition, this.downloadView.lastPosition, 0);

        }
    }
    
    final DownloadView downloadView;
}
