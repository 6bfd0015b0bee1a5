package com.selveto.cartoon.view;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.selveto.cartoon.bean.Comic;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits items into kept and marked lists and shows only the kept ones. It then deletes each
 * marked comic's chapter folders and database rows.
 */
final class DeleteClickListener implements View.OnClickListener {
    DeleteClickListener(DownloadedListView downloadedListView) {
        this.downloadedListView = downloadedListView;
    }

    @Override
    public final void onClick(View paramView) {
        List localList1 = new ArrayList();
        List localList2 = new ArrayList();
        for (int i = 0; ; i++) {
            if (i >= this.downloadedListView.items.size()) {
                // Nothing is removed unless selectedCount is above zero. The count resets to 0
                // either way.
                if (DownloadedListView.selectedCount > 0) {
                    int j = 0;
                    this.downloadedListView.items = localList1;
                    if (this.downloadedListView.adapter != null)
                        this.downloadedListView.adapter.setFiles(this.downloadedListView.items);
                    Comic localComic2;
                    File localFile2;
                    for (int k = 0; k < localList2.size(); k++) {
                        localComic2 = (Comic) localList2.get(k);
                        List localList3 = localComic2.getChapters();
                        for (int i2 = 0; i2 < localList3.size(); i2++) {
                            localFile2 = new File((String) localList3.get(i2));
                            if (localFile2.exists()) {
                                this.downloadedListView.deleteFile(localFile2, k);
                            }
                        }
                        // The comic's database rows go once, whether or not it has chapters, and j
                        // sums the rows deleted for the success toast.
                        j += this.downloadedListView.dbHelper.deleteByCartoon(localComic2.getId());
                    }

                    Log.w("yang", j+"");
                    if (j > 0) {
                        Toast.makeText(this.downloadedListView.context, "删除成功", 0).show();
                    }
                }
                DownloadedListView.selectedCount = 0;
                break;
            } else{
                Comic localComic1 = (Comic) this.downloadedListView.items.get(i);
                if (!localComic1.isFavorite())
                    localList1.add(localComic1);
                else{
                    localList2.add(localComic1);
                }
            }
        }
    }
    
    final DownloadedListView downloadedListView;
}
