/*
 * Handles taps on the downloaded comics list. In edit mode a tap toggles the comic's favorite
 * flag, which acts as its selection mark, updates the row icon and the shared selection count, and
 * sets the delete button's background by that count. Outside edit mode it opens the
 * finished-download screen, passing the tapped comic as a serialized extra under the key "mv".
 */
package com.selveto.cartoon.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.ui.DownloadFinishActivity;
import com.selveto.cartoon.ui.DownloadOperateActivity;

final class DownloadedItemClickListener implements AdapterView.OnItemClickListener {
    DownloadedItemClickListener(DownloadedListView downloadedListView) {
        this.downloadedListView = downloadedListView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View row, int position, long id) {
        // Nothing happens while the item list is empty.
        if (this.downloadedListView.items.size() > 0) {
            if (DownloadedListView.editMode) {
                ImageView view = (ImageView) row.findViewById(R.id.status_icon);
                if (!((Comic)this.downloadedListView.items.get(position)).isFavorite()) {
                    view.setImageResource(R.drawable.ic_down_selected);
                    ((Comic)this.downloadedListView.items.get(position)).setFavorite(true);
                    DownloadedListView.selectedCount += 1;
                } else {
                    view.setImageResource(R.drawable.ic_down_unselected);
                    ((Comic)this.downloadedListView.items.get(position)).setFavorite(false);
                    // The count and the flags move together. For example, selecting two rows and
                    // clearing one leaves a count of 1, so the button keeps the active delete
                    // background.
                    DownloadedListView.selectedCount -= 1;
                }
                if (DownloadedListView.selectedCount > 0){
                    DownloadOperateActivity.editButton.setBackgroundResource(R.drawable.edit_delete);
                }else{
                    DownloadOperateActivity.editButton.setBackgroundResource(R.drawable.edit_delete_gray);
                }

            } else {
                Comic movie = (Comic) this.downloadedListView.items.get(position);
                Log.w("yang", movie.getAuthor()+"    mID..");
                Intent intent = new Intent(this.downloadedListView.context, DownloadFinishActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mv", movie);
                intent.putExtras(bundle);
                this.downloadedListView.context.startActivity(intent);
            }
        }
    }
    
    final DownloadedListView downloadedListView;
}
