/*
 * Keeps an AnimationDrawable in step with a dialog: as a show listener it starts the animation and
 * as a dismiss listener it stops it, so a dialog that is kept and shown again animates only while
 * visible.
 */
package com.selveto.cartoon.ui.base;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;

/**
 * Dialog dismiss listener to stop animations, and show listener to start them again
 */
final class AnimationStopListener implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    final BaseActivity activity;
    private final AnimationDrawable drawable;

    AnimationStopListener(BaseActivity activity, AnimationDrawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }


    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.drawable.stop();
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        this.drawable.start();
    }

}
