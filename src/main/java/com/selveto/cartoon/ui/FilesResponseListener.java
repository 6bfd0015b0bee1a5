/*
 * Rebuilds activity.playUrls from a JSON array reply, taking the "furl" of each entry in the first
 * element's "files" array, then starts playback with playCurrentUrl.
 */
package com.selveto.cartoon.ui;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

final class FilesResponseListener implements Response.Listener<JSONArray> {
    FilesResponseListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(JSONArray response) {
        // The list is cleared first, so a reply that fails partway leaves only the URLs read so
        // far, and playCurrentUrl still runs.
        activity.playUrls.clear();
        try {
            JSONArray files = response.getJSONObject(0).getJSONArray(
                    "files");
            for (int i = 0; i < files.length(); i++) {
                JSONObject epitem = files.getJSONObject(i);
                String furl = epitem.getString("furl");
                activity.playUrls.add(furl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.playCurrentUrl();
    }

    final VideoViewPlayingActivity activity;
}
