package com.selveto.cartoon.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

final class KeywordHideAnimationListener
  implements Animation.AnimationListener
{
  final KeywordsFlow flow;
  private final TextView textView;

  KeywordHideAnimationListener(KeywordsFlow flow, TextView textView)
  {
    this.flow = flow;
    this.textView = textView;
  }

  /**
   * After the hide animation the view loses its click listener and becomes GONE, so a hidden
   * keyword takes no taps and no space.
   */
  @Override
  public final void onAnimationEnd(Animation animation)
  {
    this.textView.setOnClickListener(null);
    this.textView.setClickable(false);
    this.textView.setVisibility(View.GONE);
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {}

  @Override
  public final void onAnimationStart(Animation animation) {}
}
