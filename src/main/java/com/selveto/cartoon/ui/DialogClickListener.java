/*
 * Handles tip-dialog buttons for the player according to the clickType given at construction. "1"
 * switches to the next episode, "2" resumes playback and shows the pause icon, and "3" saves the
 * play position and closes the player.
 */
package com.selveto.cartoon.ui;

import android.view.View;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Episode;

final class DialogClickListener implements View.OnClickListener {
    private String clickType;

    public DialogClickListener(VideoViewPlayingActivity activity, String clicktype) {
        this.activity = activity;
        this.clickType = clicktype;
    }

    public final void onClick(View view) {
        activity.tipDialog.dismiss();
        if (clickType.equals("1")) {
            activity.showDialog(0);
            activity.hasNextEpisode = false;
            // The next episode number is movie.getYear() plus one, compared as text with each
            // episode name, so "7" finds the episode named "8"; hasNextEpisode stays false if none
            // matches.
            int nextEpisodeNum = Integer.parseInt(activity.movie.getYear()) + 1;
            for (int i = 0; i < activity.episodes.size(); i++) {
                Episode tmpEpisode = (Episode) activity.episodes.get(i);
                if (tmpEpisode.getName().equals(nextEpisodeNum + "")) {
                    activity.hasNextEpisode = true;
                    activity.switchEpisode(
                            ((Episode) activity.episodes.get(i)).getUrl(), "2", i);
                    break;
                }
            }
        } else if (clickType.equals("2")) {
            activity.playPauseButton
                    .setImageResource(R.drawable.ic_layer_control_pause);
            activity.videoView.resume();
        } else if (clickType.equals("3")) {
            activity.backupPlayTime();
            activity.finish();
        }

    }

    final VideoViewPlayingActivity activity;
}
