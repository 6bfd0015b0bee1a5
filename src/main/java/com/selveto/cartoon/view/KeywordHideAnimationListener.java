package com.selveto.cartoon.view;

import android.view.animation.Animation;
import android.widget.TextView;

final class KeywordHideAnimationListener
  implements Animation.AnimationListener
{
  final KeywordsFlow flow;
  private final TextView textView;

  KeywordHideAnimationListener(KeywordsFlow paramKeywordsFlow, TextView paramTextView)
  {
    this.flow = paramKeywordsFlow;
    this.textView = paramTextView;
  }

  /**
   * After the hide animation the view loses its click listener and becomes GONE (8), so a hidden
   * keyword takes no taps and no space.
   */
  @Override
  public final void onAnimationEnd(Animation paramAnimation)
  {
    this.textView.setOnClickListener(null);
    this.textView.setClickable(false);
    this.textView.setVisibility(8);
  }

  @Override
  public final void onAnimationRepeat(Animation paramAnimation) {}

  @Override
  public final void onAnimationStart(Animation paramAnimation) {}
}
