/*
 * Applies download view updates on the handler's thread. Message 0 reloads the adapter with the
 * view's episode list and shows the deletion toast. Message 1 pushes the position, text, percent
 * and state held in the view's resolve fields into one row.
 */
package com.selveto.cartoon.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DownloadHandler extends Handler {
    DownloadHandler(DownloadView downloadView) {
        this.downloadView = downloadView;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            this.downloadView.adapter.setEpisodes(this.downloadView.episodes);
            Toast.makeText(this.downloadView.context, "删除成功", Toast.LENGTH_SHORT).show();
        }else{
            // The resolve fields are read when the message is handled, not when it is sent.
            if (msg.what == 1)
                this.downloadView.adapter.updateItemProgress(this.downloadView.resolvePosition, this.downloadView.resolveText, this.downloadView.resolvePercent, this.downloadView.resolveState, 0);

        }
    }
    
    final DownloadView downloadView;
}
