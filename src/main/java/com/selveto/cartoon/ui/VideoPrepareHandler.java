/*
 * Prepares and starts playback on the given looper when it receives message 0; other codes do
 * nothing. With no saved position and retryCount below 19, it picks a source for the episode named
 * by movie.getYear(): a downloaded copy, a third-party request, a parse URL, or playCurrentUrl.
 * Otherwise, or when no episode matches, it sets the path, seeks to the saved history position and
 * starts the view.
 */
package com.selveto.cartoon.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.selveto.cartoon.api.CartoonApi;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.cache2.MovieHistoryDb;
import com.selveto.cartoon.util.CartoonUtils;

final class VideoPrepareHandler extends Handler {
    public VideoPrepareHandler(VideoViewPlayingActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        int firstPlay = 0;
        switch (message.what) {
        case 0:
            // When the player is not idle, this looper's thread blocks on the activity's lock
            // until notified or interrupted, then goes on to set the path and start below.
            if (activity.playerState != PlayerState.PLAYER_IDLE) {
                synchronized (activity.lock) {
                    try {
                        activity.lock.wait();
                        Log.v("VideoViewPlayingActivity",
                                "wait player status to idle");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                activity.playbackHandler.sendEmptyMessage(4);

                // With no saved position, retryCount 0 plays the current URL, and 1 to 18 go to a
                // remote lookup, unless a downloaded copy exists.
                if (activity.playPosition <= 0
                        && activity.retryCount < 19) {
                    if (activity.episodes != null) {
                        for (int i = 0; i < activity.episodes.size(); i++) {
                            Episode tmpEpisode = (Episode) activity.episodes
                                    .get(i);
                            if (tmpEpisode.getName().equals(
                                    activity.movie.getYear())) {
                                // A downloaded episode with the same name wins over any network
                                // source: playUrls is replaced by its URL alone and played at
                                // once.
                                if (activity.downloadedEpisodes != null) {
                                    for (int j = 0; j < activity.downloadedEpisodes
                                            .size(); j++) {
                                        Episode dEpisode = (Episode) activity.downloadedEpisodes
                                                .get(j);
                                        if (dEpisode.getName().equals(
                                                activity.movie
                                                        .getYear())) {
                                            firstPlay = 1;
                                            activity.playUrls.clear();
                                            activity.playUrls
                                                    .add(dEpisode.getUrl());
                                            break;
                                        }
                                    }
                                }
                                if (firstPlay != 0) {
                                    activity.playCurrentUrl();
                                    return;
                                }
                                if (activity.retryCount > 0) {
                                    // Formats containing the matched host fragment get a string
                                    // request with the app type appended; others go through
                                    // buildParseUrl to loadRemoteData. Both branches return
                                    // without touching the video view.
                                    if (((Episode) activity.episodes.get(i)).getFormat().indexOf("sohu.com/") != -1) {
                                        String thridUrl = ((Episode) activity.episodes.get(i)).getUrl() + "&apptype=android";
                                        Log.w("debug", thridUrl+"  thridUrl   "); 
                                        // The listener passes the returned string to playMovie.
                                        // Errors retry as the parse lookup's do.
                                        CartoonApi.requestString(thridUrl,
                                                new SohuResponseListener(this), new SohuErrorListener(this));
                                        return;
                                    } else {
                                        String cturl = CartoonUtils
                                                .buildParseUrl(((Episode) activity.episodes
                                                        .get(i))
                                                        .getFormat());
                                        Log.w("debug", cturl + "    source");
                                        activity.loadRemoteData(cturl);
                                        return;
                                    }

                                } else {
                                    Log.w("debug", "  else  ");
                                    activity.playCurrentUrl();
                                    return;
                                }
                            }
                        }
                    }
                }
            }

            if (activity.playUrls != null) {
                // An episodeIndex of -1 selects the first URL.
                if (activity.episodeIndex == -1)
                    activity.episodeIndex = 0;
                activity.videoPath = (String) activity.playUrls
                        .get(activity.episodeIndex);
            }

            // A downloaded episode's play path overrides the URL taken from playUrls.
            if (activity.downloadedEpisode != null)
                activity.videoPath = activity.downloadedEpisode.getPlaypath();

            // A failure to set the path is only printed; the seek and start still run.
            try {
                activity.videoView.setVideoPath(activity.videoPath);
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            // A saved history entry for this author and year replaces playPosition, parsed as a
            // double and truncated, so "1234.9" gives 1234.
            if (!TextUtils.isEmpty(activity.movie.getYear())) {
                String times = (MovieHistoryDb.getHistoryTimes(
                        activity.movie.getAuthor(),
                        activity.movie.getYear()));
                if (!TextUtils.isEmpty(times)) {
                    double timesValue = Double.parseDouble(times);
                    activity.playPosition = (int) timesValue;
                }
            }

            int progress = activity.playPosition;
            activity.videoView.seekTo(activity.playPosition);
            // These are reset so that the next seek gesture in PlayerGestureListener measures from
            // 0.
            activity.resumePosition = 0;
            activity.seekPosition = 0;
            activity.videoView.showCacheInfo(false);
            activity.videoView.start();
            // The next message 0 will block on the lock instead of choosing a source.
            activity.playerState = PlayerState.PLAYER_PREPARING;
            break;
        }
    }

    final VideoViewPlayingActivity activity;
}
