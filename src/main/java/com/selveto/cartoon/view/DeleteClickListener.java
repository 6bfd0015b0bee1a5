/*
 * Deletes the comics selected in the downloaded list. Items whose favorite flag is set are split
 * from the rest, and the list and its adapter are narrowed to the kept items. Then each selected
 * comic's chapter folders are removed from disk and its rows from the download cache. The
 * selection count in DownloadedListView's static field decides whether anything is deleted, and it
 * is reset to zero after every click.
 */
package com.selveto.cartoon.view;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.selveto.cartoon.bean.Comic;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class DeleteClickListener implements View.OnClickListener {
    DeleteClickListener(DownloadedListView downloadedListView) {
        this.downloadedListView = downloadedListView;
    }

    @Override
    public final void onClick(View v) {
        List kept = new ArrayList();
        List marked = new ArrayList();
        // The open-ended loop first sorts every item by its favorite flag, which serves as the
        // selection mark. When the index passes the end, the deletion step runs once and the loop
        // exits.
        for (int i = 0; ; i++) {
            if (i >= this.downloadedListView.items.size()) {
                // With a count of zero nothing changes, even if some items carry the flag.
                // Otherwise kept holds every unflagged item: for example, 5 items with 2 flagged
                // leave 3 in the list and 2 to delete.
                if (DownloadedListView.selectedCount > 0) {
                    int deleted = 0;
                    // The list and adapter are swapped before any files go, so the rows vanish
                    // before the disk deletion runs.
                    this.downloadedListView.items = kept;
                    if (this.downloadedListView.adapter != null)
                        this.downloadedListView.adapter.setFiles(this.downloadedListView.items);
                    Comic comic;
                    File folder;
                    for (int k = 0; k < marked.size(); k++) {
                        comic = (Comic) marked.get(k);
                        List chapters = comic.getChapters();
                        for (int j = 0; j < chapters.size(); j++) {
                            folder = new File((String) chapters.get(j));
                            // Chapter paths whose folder no longer exists are skipped.
                            if (folder.exists()) {
                                this.downloadedListView.deleteFile(folder, k);
                            }
                        }
                        // The comic's database rows go once, whether or not it has chapters, and j
                        // sums the rows deleted for the success toast.
                        deleted += this.downloadedListView.dbHelper.deleteByCartoon(comic.getId());
                    }

                    Log.w("yang", deleted+"");
                    // The toast appears only when the cache reported at least one deleted row.
                    if (deleted > 0) {
                        Toast.makeText(this.downloadedListView.context, "删除成功", Toast.LENGTH_SHORT).show();
                    }
                }
                DownloadedListView.selectedCount = 0;
                break;
            } else{
                Comic comic = (Comic) this.downloadedListView.items.get(i);
                if (!comic.isFavorite())
                    kept.add(comic);
                else{
                    marked.add(comic);
                }
            }
        }
    }
    
    final DownloadedListView downloadedListView;
}
