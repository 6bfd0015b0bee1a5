/*
 * Exit button handler that saves the play time through backupPlayTime, then finishes the playing
 * activity.
 */
package com.selveto.cartoon.ui;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
    final VideoViewPlayingActivity activity;

    ExitClickListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View view) {
		activity.backupPlayTime();
		activity.finish();
	}
}
