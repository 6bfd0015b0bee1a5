/*
 * Keeps the activity's downloadedEpisodes list and the episode adapter in step with download
 * broadcasts. Each broadcast carries a "tag" and a serialized Episode under "ep". "add" appends
 * the episode, creating the list if needed, and "del" removes the first matching entry. After
 * either change the adapter is given the list and redrawn; other tags are ignored.
 */
package com.selveto.cartoon.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selveto.cartoon.bean.Episode;

import java.util.ArrayList;

final class EpisodeUpdateReceiver extends BroadcastReceiver {
    EpisodeUpdateReceiver(VideoViewPlayingActivity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        Bundle tmpBundle = intent.getExtras();
        String tag = tmpBundle.getString("tag");
        Episode episode = (Episode) tmpBundle.getSerializable("ep");
        Log.w("debug", episode.getUrl()+"   rrrrr");
        if (tag.equals("add")) {
            if (activity.downloadedEpisodes == null) {
                activity.downloadedEpisodes = new ArrayList<Episode>();
            }
            Log.w("debug", episode.getUrl()+"   ssss");
            activity.downloadedEpisodes.add(episode);
            activity.episodeAdapter.setWatchedEpisodes(activity.downloadedEpisodes);
            activity.episodeAdapter.notifyDataSetChanged();
        } else if (tag.equals("del")) {
            if (activity.downloadedEpisodes != null) {
                int idx = -1;
                // A match needs the same episode name and the broadcast episode's Mname equal to
                // the current movie's id, so a deletion for another movie's episode of the same
                // name leaves the list alone. With no match, idx stays -1 and the refresh is
                // skipped.
                if (activity.downloadedEpisodes.size() > 0) {
                    for (int i = 0; i < activity.downloadedEpisodes
                            .size(); i++) {
                        Episode tmpEpisode = (Episode) activity.downloadedEpisodes
                                .get(i);
                        if (tmpEpisode.getName().equals(
                                episode.getName())
                                && episode.getMname().equals(
                                activity.movie.getId())) {
                            idx = i;
                            break;
                        }
                    }
                }
                if (idx != -1) {
                    activity.downloadedEpisodes.remove(idx);
                    activity.episodeAdapter.setWatchedEpisodes(activity.downloadedEpisodes);
                    activity.episodeAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    final VideoViewPlayingActivity activity;
}
