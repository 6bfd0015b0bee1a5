package com.selveto.cartoon.view;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Fills the episode view's url list from the first object's "files" array, then posts message 2
 * to its play handler; an answer that cannot be read posts message 0 instead.
 */
final class FileListResponseListener implements Response.Listener<JSONArray>
{
  final DetailEpisodeView episodeView;

  FileListResponseListener(DetailEpisodeView episodeView)
  {
    this.episodeView = episodeView;
  }

  @Override
  public final void onResponse(JSONArray response)
  {
    JSONArray files;
    // A fresh list replaces the old one, so urls from an earlier response never carry over.
    this.episodeView.urls = new ArrayList();
    try {
        files = response.getJSONObject(0).getJSONArray("files");

        for (int i = 0; i < files.length(); i++) {
            String url = files.getJSONObject(i).getString("furl");

            // Entries whose "furl" is the literal text "null" are skipped.
            if (!url.equals("null")) {
                this.episodeView.urls.add(url);
            }
        }
    } catch (Exception e) {
        e.printStackTrace();
        this.episodeView.playHandler.sendEmptyMessage(0);
        return;
    }
    this.episodeView.playHandler.sendEmptyMessage(2);
  }
}
