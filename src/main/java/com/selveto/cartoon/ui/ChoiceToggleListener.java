/*
 * Opens or closes the episode popup under the choice label, swapping the label's text, and sets
 * playMode to "choice", which EpisodeItemClickListener reads to switch episodes instead of
 * queueing downloads.
 */
package com.selveto.cartoon.ui;

import android.view.View;

final class ChoiceToggleListener implements View.OnClickListener {
    ChoiceToggleListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.playMode = "choice";
        if (activity.episodePopup.isShowing()) {
            activity.episodePopup.dismiss();
            activity.choiceText.setText("选集");
        } else {
            activity.choiceText.setText("关闭");
            activity.episodePopup.showAsDropDown(activity.choiceText);
        }
    }

    final VideoViewPlayingActivity activity;
}
