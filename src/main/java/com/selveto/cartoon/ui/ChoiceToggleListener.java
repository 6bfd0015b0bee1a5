package com.selveto.cartoon.ui;

import android.view.View;

final class ChoiceToggleListener implements View.OnClickListener {
    ChoiceToggleListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
    }

    /**
     * Setting "choice" makes list taps play episodes instead of downloading them. The button label
     * switches between its select and close texts.
     */
    public final void onClick(View view) {
        activity.clickAction = "choice";
        if (activity.choicePopup.isShowing()) {
            activity.choicePopup.dismiss();
            activity.choiceButton.setText("选集");
        } else {
            activity.choiceButton.setText("关闭");
            activity.choicePopup.showAsDropDown(activity.choiceButton);
        }
    }

    final VideoViewPlayingActivity activity;
}
