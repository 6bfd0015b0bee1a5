/*
 * Updates DetailEpisodeView's downloadedEpisodes from a broadcast and then asks its handler to
 * redraw. Episodes are matched by name: any entry with that name is removed, and the episode is
 * added back only for the tag "add", so "del" or any other tag just removes it.
 */
package com.selveto.cartoon.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selveto.cartoon.bean.Episode;

import java.util.ArrayList;

/**
 * Keeps the downloaded episodes in step with "add" and "del" broadcasts that carry the Episode
 * under "ep"; episodes of other shows are ignored.
 */
final class DownloadedReceiver extends BroadcastReceiver {
    final DetailEpisodeView episodeView;

    DownloadedReceiver(DetailEpisodeView episodeView) {
        this.episodeView = episodeView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String tag = intent.getStringExtra("tag");
        Episode episode = (Episode) intent.getSerializableExtra("ep");
        // The episode belongs to this show when its mname equals the shown movie's id.
        if (episode == null || !episodeView.movie.getId().equals(episode.getMname())) {
            return;
        }
        // The list is created on first use when none has been loaded yet.
        if (episodeView.downloadedEpisodes == null) {
            episodeView.downloadedEpisodes = new ArrayList();
        }
        // Removing by name first keeps one entry per name. An "add" for an episode already listed
        // replaces the old entry with the new one at the end.
        for (int i = 0; i < episodeView.downloadedEpisodes.size(); i++) {
            if (((Episode) episodeView.downloadedEpisodes.get(i)).getName().equals(episode.getName())) {
                episodeView.downloadedEpisodes.remove(i);
                break;
            }
        }
        if ("add".equals(tag)) {
            episodeView.downloadedEpisodes.add(episode);
        }
        // The handler's message 0 triggers the redraw.
        episodeView.handler.sendEmptyMessage(0);
    }
}
