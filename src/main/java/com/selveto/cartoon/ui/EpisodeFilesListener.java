/*
 * Handles the JSON reply of the file-list request that EpisodeInfoListener starts after an episode
 * lookup. The "files" array of the first object becomes the activity's playUrls. Then the episode
 * label, the selected grid cell and the current episode number are updated. If completionFlag is
 * 1, preparation of the new video starts; otherwise the current video is only stopped.
 */
package com.selveto.cartoon.ui;

import org.json.JSONArray;
import org.json.JSONObject;

final class EpisodeFilesListener implements com.android.volley.Response.Listener<JSONArray>{
    private final String episode;
    private final int index;
    final EpisodeInfoListener parent;

    EpisodeFilesListener(EpisodeInfoListener parent, String episode, int index) {
        this.parent = parent;
        this.episode = episode;
        this.index = index;
    }

	@Override
	public final void onResponse(JSONArray jsonarray) {
		// Cleared before parsing, so a malformed reply leaves the list empty or partly filled,
		// never holding the previous episode's URLs.
		parent.activity.playUrls.clear();
		try {
			JSONObject jsonobject = jsonarray.getJSONObject(0);
			JSONArray jsonarray1 = jsonobject.getJSONArray("files");
			for (int i = 0; i < jsonarray1.length(); i++) {
				JSONObject jsonobject1 = jsonarray1.getJSONObject(i);
				String s = jsonobject1.getString("furl");
				parent.activity.playUrls.add(s);
			}

			parent.activity.episodeLabel.setText((new StringBuilder("\u7B2C")).append(episode).append("\u96C6").toString());
			parent.activity.tryDismissDialog(0);
			parent.activity.episodeAdapter.setSelectedIndex(index);
			// The movie's year field holds the episode number that the next and previous listeners
			// parse and step by one.
			parent.activity.movie.setYear(episode);
			parent.activity.episodeGrid.setSelection(index);
			parent.activity.episodeAdapter.notifyDataSetChanged();
			// Setting the flag back to 0 makes this a one-shot. Removing any queued prepare
			// message first leaves exactly one prepare, starting at position 0.
			if (parent.activity.completionFlag == 1) {
				parent.activity.episodeIndex = 0;
				parent.activity.completionFlag = 0;
				parent.activity.playPosition = 0;
				if (parent.activity.videoPrepareHandler.hasMessages(0)) {
					parent.activity.videoPrepareHandler.removeMessages(0);
				}
				parent.activity.videoPrepareHandler.sendEmptyMessage(0);
			} else {
				parent.activity.playPosition = 0;
				parent.activity.videoView.stopPlayback();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			// An answer without files ends like a failed request.
			parent.activity.tryDismissDialog(0);
			parent.activity.playbackHandler.sendEmptyMessage(13);
		}
	}
}
