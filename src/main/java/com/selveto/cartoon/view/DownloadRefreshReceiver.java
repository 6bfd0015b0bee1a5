/*
 * On its broadcast, switches the download view's edit mode and rewires the activity's shared
 * header controls for that view. The delete button starts gray, the title selects all episodes and
 * the button deletes the selected ones.
 */
package com.selveto.cartoon.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selveto.cartoon.R;
import com.selveto.cartoon.ui.DownloadOperateActivity;

final class DownloadRefreshReceiver extends BroadcastReceiver {
    DownloadRefreshReceiver(DownloadView downloadView) {
        this.downloadView = downloadView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.downloadView.toggleEditMode();
        DownloadOperateActivity.editButton.setBackgroundResource(R.drawable.edit_delete_gray);
        DownloadOperateActivity.editTitleView.setOnClickListener(new SelectAllEpisodesClickListener(this.downloadView));
        DownloadOperateActivity.editButton.setOnClickListener(new DeleteEpisodesClickListener(this.downloadView));
    }
    
    final DownloadView downloadView;
}
