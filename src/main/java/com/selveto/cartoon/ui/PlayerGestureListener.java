/*
 * Turns scroll gestures on the player into brightness, volume and seek actions. Where the drag
 * starts picks the kind: the right quarter adjusts brightness, the left quarter adjusts volume,
 * and a mostly horizontal drag sets a seek target from resumePosition. Once a seek starts,
 * brightness and volume stay off until a second passes without one.
 */
package com.selveto.cartoon.ui;

import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.selveto.cartoon.R;

final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    PlayerGestureListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
    }

    public final boolean onScroll(MotionEvent downMotionEvent,
            MotionEvent move, float distanceX, float distanceY) {
        activity.controlsShown = false;
        // Only ACTION_MOVE (2) events are handled; anything else goes straight to the default
        // handling.
        if (move.getAction() == 2) {
            long nowTime = System.currentTimeMillis();
            float endX = move.getX();
            float startX = downMotionEvent.getX();
            float startY = downMotionEvent.getY();
            int rawStartY = (int) move.getRawY();
            int rawEndX = (int) move.getRawX();
            float endY = move.getY();
            Display display = activity.getWindowManager()
                    .getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();

            // a new gesture starts after a second without seeking
            if ((nowTime - activity.lastTouchTime) > 1000) {
                activity.isBrightnessGesture = true;
                activity.isVolumeGesture = true;
                activity.markPendingTap();
            }

            // width - width / 4 is the left edge of the right quarter, so on a 1080-pixel screen
            // drags starting right of x = 810 adjust brightness.
            if (startX > (width - width / 4)) {
                if (Math.abs(startY - rawStartY) > 10
                        && !activity.lockState.equals("lock")
                        && activity.isBrightnessGesture) {
                    if (distanceX < 10) {
                        // startY - rawStartY is positive when the current point is above the
                        // start; dividing by the display height gives a fraction, so 480 over 1920
                        // is 0.25.
                        float percent = (startY - rawStartY) / height;
                        activity.changeBrightness(percent);
                    }
                }
            } else if (startX < (100 * width) / 400) {
                if (Math.abs(startY - endY) > 10
                        && !activity.lockState.equals("lock")
                        && activity.isVolumeGesture && distanceX < 10) {
                    float percent = (startY - rawStartY) / height;
                    activity.changeVolume(percent);
                }
            }

            // A seek needs over 20 pixels of horizontal travel, a small distanceY and pendingTap
            // set, and then ignores steps of 4 pixels or less.
            if (endX - startX > 20 && distanceY < 10
                    && activity.pendingTap) {
                if (Math.abs(distanceX) > 4) {
                    activity.lastTouchTime = System.currentTimeMillis();
                    activity.gestureIcon
                            .setImageResource(R.drawable.ic_gesture_forward);
                    activity.hintText.setVisibility(View.GONE);
                    activity.controlsLayout.setVisibility(View.VISIBLE);
                    activity.startSeeking();
                    activity.isBrightnessGesture = false;
                    activity.markPendingTap();
                    activity.isVolumeGesture = false;
                    // The target grows by the drag's share of the width as a whole number, plus
                    // 10: from 100, a 540-pixel drag on a 1080-pixel screen gives 100 + 50 + 10 =
                    // 160.
                    activity.seekPosition = activity.resumePosition
                            + Math.abs((int) ((((startX - rawEndX) / width) * 100)))
                            + 10;
                    activity.updateTimeText(
                            activity.percentText, activity.seekPosition);
                    activity.percentText
                            .setText(activity.percentText
                                    .getText()
                                    + "/"
                                    + activity.totalTimeText.getText());
                }
            } else if (startX - endX > 20 && distanceY < 10
                    && activity.pendingTap) {
                if (Math.abs(distanceX) > 4) {
                    activity.lastTouchTime = System.currentTimeMillis();
                    activity.gestureIcon
                            .setImageResource(R.drawable.ic_gesture_backward);
                    activity.hintText.setVisibility(View.GONE);
                    activity.controlsLayout.setVisibility(View.VISIBLE);
                    activity.startSeeking();
                    activity.isBrightnessGesture = false;
                    activity.markPendingTap();
                    activity.isVolumeGesture = false;
                    // Backward seeks subtract the same share without the extra 10 and are held at
                    // 0: from 30, a 540-pixel drag on a 1080-pixel screen gives -20, clamped to 0.
                    activity.seekPosition = activity.resumePosition
                            - Math.abs((int) ((((startX - rawEndX) / width) * 100)));
                    if (activity.seekPosition <= 0)
                        activity.seekPosition = 0;
                    activity.updateTimeText(
                            activity.percentText, activity.seekPosition);
                    activity.percentText
                            .setText(activity.percentText
                                    .getText()
                                    + "/"
                                    + activity.totalTimeText.getText());
                }
            }
        }

        return super.onScroll(downMotionEvent, move, distanceX,
                distanceY);
    }

    final VideoViewPlayingActivity activity;
}
