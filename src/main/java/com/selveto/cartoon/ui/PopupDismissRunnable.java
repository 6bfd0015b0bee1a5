/*
 * Closes the play guide popup if it is still showing; PlayGuideRunnable posts it 6 seconds after
 * showing the popup.
 */
package com.selveto.cartoon.ui;

final class PopupDismissRunnable implements Runnable {
    PopupDismissRunnable(VideoViewPlayingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.guidePopup.isShowing())
            activity.guidePopup.dismiss();
    }

    final VideoViewPlayingActivity activity;
}
