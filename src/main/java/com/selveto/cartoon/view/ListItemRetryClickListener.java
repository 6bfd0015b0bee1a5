/*
 * Retries a failed load-more on click: it resets the footer first, then calls onLastItemVisible as
 * if the end of the list had been reached.
 */
package com.selveto.cartoon.view;

import android.view.View;

final class ListItemRetryClickListener
  implements View.OnClickListener
{
  final ChannelMovieListItemView view;

  ListItemRetryClickListener(ChannelMovieListItemView view)
  {
    this.view = view;
  }

  @Override
  public final void onClick(View v)
  {
    this.view.resetFooter();
    this.view.onLastItemVisible();
  }
}
