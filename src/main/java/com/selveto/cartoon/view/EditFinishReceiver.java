/*
 * Toggles the downloaded list between browsing and edit mode when its broadcast arrives. All
 * selection flags are cleared first. The list redraws and the activity's edit bar shows or hides,
 * but only when an adapter exists. Then the delete button is set gray and the header controls are
 * bound to select-all and delete for this list.
 */
package com.selveto.cartoon.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.ui.DownloadOperateActivity;

final class EditFinishReceiver extends BroadcastReceiver {
    EditFinishReceiver(DownloadedListView downloadedListView) {
        this.downloadedListView = downloadedListView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Flags are cleared both on entering and on leaving, so each edit session starts with no
        // flagged comic.
        for (int h = 0; h < this.downloadedListView.items.size(); h++) {
            ((Comic) this.downloadedListView.items.get(h)).setFavorite(false);
        }
        if (DownloadedListView.editMode) {
            DownloadedListView.editMode = false;
        } else{
            DownloadedListView.editMode = true;
        }
        if (DownloadedListView.editMode) {
            if (this.downloadedListView.adapter != null) {
                this.downloadedListView.adapter.notifyDataSetChanged();
                DownloadOperateActivity.editBar.setVisibility(View.VISIBLE);
            }
        }else if (this.downloadedListView.adapter != null) {
            this.downloadedListView.adapter.notifyDataSetChanged();
            DownloadOperateActivity.editBar.setVisibility(View.GONE);
        }

        DownloadOperateActivity.editButton.setBackgroundResource(R.drawable.edit_delete_gray);
        DownloadOperateActivity.editTitleView.setOnClickListener(new SelectAllClickListener(this.downloadedListView));
        DownloadOperateActivity.editButton.setOnClickListener(new DeleteClickListener(this.downloadedListView));
    }
    
    final DownloadedListView downloadedListView;
}
