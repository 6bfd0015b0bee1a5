/*
 * Listens for the end of the fade-in and starts a fade-out that goes on to hide the view.
 */
package com.selveto.cartoon.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

final class FadeOutListener implements Animation.AnimationListener {

    private final TextView target;

    FadeOutListener(TextView view) {
        target = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        target.clearAnimation();
        // The fade runs 1.5 seconds from full alpha down to 0.1 and holds that alpha once done.
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0.1F);
        fadeOutAnimation.setDuration(1500L);
        fadeOutAnimation.setFillAfter(true);
        target.startAnimation(fadeOutAnimation);
        // The next listener sets the same TextView to GONE when this fade finishes.
        fadeOutAnimation.setAnimationListener(new HideAfterFadeListener(
                this, target));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
