/*
 * Turns touches on a view into vertical swipe and single-tap hooks for subclasses. onTouch feeds
 * every event to a GestureDetector built on this listener and never consumes the event. Flings
 * call onSwipeUp or onSwipeDown, taps call onSingleTap, and the base hooks do nothing.
 */
package com.selveto.cartoon.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener
  implements View.OnTouchListener
{
  Context context;
  private GestureDetector detector;
  /**
   * Both thresholds are 1, so nearly any vertical fling longer than 1 pixel and faster than 1
   * pixel per second counts as a swipe.
   */
  private int minDistance = 1;
  private int minVelocity = 1;

  public SwipeGestureListener(Context context)
  {
    this.context = context;
    this.detector = new GestureDetector(context, this);
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    if ((e1.getY() - e2.getY() > this.minDistance) && (Math.abs(velocityY) > this.minVelocity))
      onSwipeUp();
    if (((e2.getY() - e1.getY() <= this.minDistance) || (Math.abs(velocityY) <= this.minVelocity))) {
      return false;
    }
    onSwipeDown();
    return false;
  }

  public boolean onSingleTap()
  {
    return false;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent event)
  {
    onSingleTap();
    return false;
  }

  public boolean onSwipeDown()
  {
    return false;
  }

  public boolean onSwipeUp()
  {
    return false;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    this.detector.onTouchEvent(event);
    return false;
  }
}
