/*
 * Dismiss listener that sets the episode-choice text back to its fixed label each time the popup
 * closes, however it was closed.
 */
package com.selveto.cartoon.ui;

final class ResetEpisodeLabelListener implements android.widget.PopupWindow.OnDismissListener {
    final VideoViewPlayingActivity activity;

    ResetEpisodeLabelListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		activity.choiceText.setText("\u9009\u96C6");
	}
}
