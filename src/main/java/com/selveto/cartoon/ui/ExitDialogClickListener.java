/*
 * Exit choice inside the tip dialog. It closes the dialog, then saves the play time and finishes
 * the activity, in the same way as the plain exit button.
 */
package com.selveto.cartoon.ui;

import android.view.View;

final class ExitDialogClickListener implements View.OnClickListener {
    final VideoViewPlayingActivity activity;

    ExitDialogClickListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.tipDialog.dismiss();
		activity.backupPlayTime();
		activity.finish();
	}
}
