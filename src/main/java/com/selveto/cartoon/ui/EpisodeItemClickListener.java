/*
 * Acts on a tap in the episode list according to the activity's playMode. In "choice" mode it
 * shows dialog 0 and switches playback to the tapped episode's URL. In "download" mode, with a
 * network present, it fills the episode with the movie's download details. It then saves the
 * episode in DownloadCache and starts DownloadService, unless an episode with that name is already
 * downloaded. Any other mode does nothing.
 */
package com.selveto.cartoon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.cache2.DownloadCache;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.service.DownloadService;
import com.selveto.cartoon.util.CartoonUtils;

final class EpisodeItemClickListener implements AdapterView.OnItemClickListener {
    EpisodeItemClickListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int index,
            long id) {
        // The adapter position is used directly as an index into activity.episodes, so the list
        // shown must keep that list's order.
        Episode episode = (Episode) activity.episodes.get(index);
        if (activity.playMode.equals("choice")) {
            activity.showDialog(0);
            activity.switchEpisode(((Episode) activity.episodes
                    .get(index)).getUrl(), "1", index);
        } else if (activity.playMode.equals("download")) {
            if (CartoonUtils.hasActiveNetwork(activity)) {
                String timestamp = CartoonUtils.formatTimestamp(System
                        .currentTimeMillis() + "");
                episode.setMname(activity.movie.getId());
                String episodeFilePath = CartoonUtils.getDownloadPath(
                        episode.getName(),
                        activity.movie.getId());
                episode.setPlaypath(episodeFilePath);
                episode.setIndex(2);
                episode.setDownloadLength(0);
                episode.setSubtitle(timestamp);
                episode.setSourceUrl(activity.movie.getAuthor());
                episode.setDownloadLength(activity.movie.getChapterCount());
                episode.setExtra(activity.movie.getUpdateTime());
                episode.setSortOrder(activity.movie.getSubtitle());
                // The duplicate check compares names only; the first match ends the click with a
                // toast, and nothing is saved or started.
                if (activity.downloadedEpisodes.size() > 0) {
                    for (int i = 0; i < activity.downloadedEpisodes.size(); i++) {
                        Episode tmpEpisode = (Episode) activity.downloadedEpisodes
                                .get(i);
                        if (tmpEpisode.getName().equals(episode.getName())) {
                            Toast.makeText(activity,
                                    "该集已下载完成。",
                                    Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
                DownloadCache dCache = DownloadCache
                        .getInstance(activity);
                dCache.saveEpisode(episode);
                Toast.makeText(activity,
                        "添加第" + episode.getName() + "集至下载列表中。",
                        Toast.LENGTH_LONG).show();
                // The service receives the movie, not the tapped episode, as the Serializable
                // extra "movie".
                Intent intent = new Intent(activity,
                        DownloadService.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("movie", activity.movie);
                intent.putExtras(bundle);
                activity.startService(intent);
            } else {
                DecodeApplication.showToast(activity, "您的网络链接异常。");
            }
        }
    }

    final VideoViewPlayingActivity activity;
}
