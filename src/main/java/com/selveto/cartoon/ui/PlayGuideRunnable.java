/*
 * Toggles the play guide popup. A showing popup is dismissed; otherwise it is centred over the top
 * bar, "flat" in the "playguid" preferences is set to false, and popupDismissRunnable is scheduled
 * to close it after 6 seconds. Nothing happens while guidePopup is null.
 */
package com.selveto.cartoon.ui;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.view.Gravity;

final class PlayGuideRunnable implements Runnable {
    PlayGuideRunnable(VideoViewPlayingActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        if (activity.guidePopup != null) {
            if (activity.guidePopup.isShowing()) {
                activity.guidePopup.dismiss();
            } else {
                activity.guidePopup.showAtLocation(
                        activity.topBar, Gravity.CENTER, 0, 0);
                Editor tmpEditor = activity
                        .getSharedPreferences("playguid",
                                Context.MODE_PRIVATE).edit();
                tmpEditor.putBoolean("flat", false);
                tmpEditor.commit();
                activity.uiHandler.postDelayed(
                        activity.popupDismissRunnable, 6000);
            }
        }
    }

    final VideoViewPlayingActivity activity;
}
