/*
 * Last step of the fade chain: when the fade-out ends, the TextView is set GONE, so it also leaves
 * the layout.
 */
package com.selveto.cartoon.util;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

final class HideAfterFadeListener implements Animation.AnimationListener {
    final FadeOutListener outer;
    private final TextView target;

    HideAfterFadeListener(FadeOutListener fadeOutListener, TextView view) {
        outer = fadeOutListener;
        target = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Clearing drops the 0.1 alpha held by fill-after before the view is hidden.
        target.clearAnimation();
        target.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
