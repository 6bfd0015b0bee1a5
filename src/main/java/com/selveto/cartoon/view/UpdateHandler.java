/*
 * Applies the result of DownloadedListView's disk scan on the handler's thread. Message 0 builds a
 * fresh adapter over the current item list and sets it on the list view, replacing any earlier
 * adapter.
 */
package com.selveto.cartoon.view;

import android.os.Handler;
import android.os.Message;

import com.selveto.cartoon.adapter.FileListAdapter;

final class UpdateHandler extends Handler {
    UpdateHandler(DownloadedListView downloadedListView) {
    	this.downloadedListView = downloadedListView;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            this.downloadedListView.adapter = new FileListAdapter(this.downloadedListView.context, this.downloadedListView.items);
            this.downloadedListView.listView.setAdapter(this.downloadedListView.adapter);
        }
    }
    
    final DownloadedListView downloadedListView;
}
