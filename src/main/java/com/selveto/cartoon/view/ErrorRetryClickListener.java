package com.selveto.cartoon.view;

import android.view.View;

/**
 * Retry tap that calls the ErrorView's retryListener, so that listener must be set first.
 */
final class ErrorRetryClickListener
  implements View.OnClickListener
{
  final ErrorView view;

  ErrorRetryClickListener(ErrorView paramErrorView)
  {
    this.view = paramErrorView;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.view.retryListener.load();
  }
}
