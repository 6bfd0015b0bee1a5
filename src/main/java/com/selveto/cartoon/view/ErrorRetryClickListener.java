/*
 * Routes a click on the error view to its retryListener's load method, which performs the retry.
 */
package com.selveto.cartoon.view;

import android.view.View;

final class ErrorRetryClickListener
  implements View.OnClickListener
{
  final ErrorView view;

  ErrorRetryClickListener(ErrorView view)
  {
    this.view = view;
  }

  @Override
  public final void onClick(View v)
  {
    this.view.retryListener.load();
  }
}
