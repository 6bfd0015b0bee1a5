/*
 * Shows a TextView and fades it in from 0.1 to full alpha over one second. FadeOutListener then
 * fades it back out, and HideAfterFadeListener hides it.
 */
package com.selveto.cartoon.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

public final class TextFader {
    public static boolean introShown;
    public static boolean debugMode;
    public static long lastShownTime = 0;

    static {
        introShown = false;
        debugMode = false;
    }

    public static void fadeInOut(final TextView view) {
        // The view is made visible first, since the chain may have left it GONE from an earlier
        // run.
        view.setVisibility(View.VISIBLE);
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.1F, 1);
        fadeInAnimation.setDuration(1000L);
        fadeInAnimation.setFillAfter(true);
        view.startAnimation(fadeInAnimation);
        fadeInAnimation.setAnimationListener(new FadeOutListener(view));
    }
}
