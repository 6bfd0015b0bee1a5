/*
 * Toggles every comic in the downloaded list between selected and unselected through its favorite
 * flag. It sets the shared selection count to match, redraws the list and sets the delete button's
 * background by the count.
 */
package com.selveto.cartoon.view;

import android.view.View;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.ui.DownloadOperateActivity;

final class SelectAllClickListener implements View.OnClickListener {
    SelectAllClickListener(DownloadedListView downloadedListView) {
        this.downloadedListView = downloadedListView;
    }

    @Override
    public final void onClick(View v) {
        // Flags take the value of allSelected before it flips. For example, with 4 items the first
        // tap sets every flag and a count of 4, and the next tap clears them and sets 0.
        for (int i = 0; ; i++) {
            if (i >= this.downloadedListView.items.size()) {
                if (this.downloadedListView.allSelected) {
                    DownloadedListView.selectedCount = this.downloadedListView.items.size();
                }else{
                    DownloadedListView.selectedCount=0;
                }
                if (this.downloadedListView.allSelected) {
                    this.downloadedListView.allSelected = false;
                }else
                	this.downloadedListView.allSelected = true;

                // Needs an existing adapter, since setFiles is called without a null check.
                this.downloadedListView.adapter.setFiles(this.downloadedListView.items);
                if (DownloadedListView.selectedCount > 0) {
                    DownloadOperateActivity.editButton.setBackgroundResource(R.drawable.edit_delete);
                }else{
                    DownloadOperateActivity.editButton.setBackgroundResource(R.drawable.edit_delete_gray);
                }
                break;
            } else{
                ((Comic) this.downloadedListView.items.get(i)).setFavorite(this.downloadedListView.allSelected);
            }
        }
    }
    
    final DownloadedListView downloadedListView;
}
