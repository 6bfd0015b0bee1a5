package com.selveto.cartoon.ui.base;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;

/**
 * Dialog dismiss listener to stop animations
 */
final class AnimationStopListener implements DialogInterface.OnDismissListener {
    final BaseActivity activity;
    private final AnimationDrawable drawable;

    AnimationStopListener(BaseActivity activity, AnimationDrawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }


    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Stops the frame animation once the dialog is gone, so it does not keep running after
        // dismissal.
        this.drawable.stop();
    }

}
