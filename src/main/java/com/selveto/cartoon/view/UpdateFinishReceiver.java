/*
 * Adds a comic to the downloaded list when its finished-download broadcast arrives. The extras
 * give the folder name, the storage label and an id. The name must be a single path segment and
 * the label must match a storage volume, or the broadcast is ignored. The new comic gets cover and
 * chapter paths built from these, and it is added only if no listed comic has the same id.
 */
package com.selveto.cartoon.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selveto.cartoon.adapter.FileListAdapter;
import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Label;
import com.selveto.cartoon.util.CartoonUtils;

import java.util.ArrayList;
import java.util.List;

final class UpdateFinishReceiver extends BroadcastReceiver {
    UpdateFinishReceiver(DownloadedListView downloadListView) {
        this.downloadedListView = downloadListView;

    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Comic movie = new Comic();
            String mname=extras.getString("mname");
            String path=extras.getString("path");
            // Names such as .., a/b or an empty string are rejected, so the paths built below name
            // a direct child of a known volume's finish folder.
            if (!isPlainName(mname) || !isStorageLabel(context, path)) {
                return;
            }
            movie.setAuthor(extras.getString("mId"));
            movie.setId(mname);
            String cover = CartoonUtils.getFinishDownloadPath(mname, mname+ ".png", path);
            Log.w("yang",cover);
            String chapter = CartoonUtils.getDownloadPath( "finish", path) + mname;
            List chapters = new ArrayList();
            chapters.add(chapter);
            movie.setChapters(chapters);
            movie.setDescription(cover);
            // With items already listed, a duplicate id is skipped but the list still redraws. For
            // example, a second broadcast for abc adds nothing.
            if (this.downloadedListView.items.size() != 0) {
                List items = this.downloadedListView.items;
                int matches = 0;
                for (int i = 0; i <items.size(); i++) {
                    Comic item = (Comic) items.get(i);
                    if (item.getId().equals(mname)) {
                        matches++;
                    }
                }
                if (matches == 0) {
                    this.downloadedListView.items.add(movie);
                }
                Log.w("yang", "shaxin..");
                this.downloadedListView.adapter.notifyDataSetChanged();
            } else {
                // An empty list can lack an adapter, because UpdateHandler builds one only after a
                // scan finds files. So a new adapter is created and attached here.
                this.downloadedListView.items.add(0, movie);
                this.downloadedListView.adapter = new FileListAdapter(this.downloadedListView.context, this.downloadedListView.items);
                if (this.downloadedListView.listView != null)
                    this.downloadedListView.listView.setAdapter(this.downloadedListView.adapter);
            }
        }
    }
    
    /**
     * Accepts exactly one path segment: non-empty, not . or .., and free of slash, backslash and
     * NUL.
     */
    private static boolean isPlainName(String name) {
        return name != null && name.length() > 0 && !name.equals(".") && !name.equals("..")
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0;
    }

    /**
     * The label must equal one of the storage volume labels exactly. A null label matches none.
     */
    private static boolean isStorageLabel(Context context, String path) {
        if (path == null) {
            return false;
        }
        List volumes = CartoonUtils.getStorageVolumes(context);
        for (int i = 0; i < volumes.size(); i++) {
            if (path.equals(((Label) volumes.get(i)).getLabel())) {
                return true;
            }
        }
        return false;
    }

    final DownloadedListView downloadedListView;
}
