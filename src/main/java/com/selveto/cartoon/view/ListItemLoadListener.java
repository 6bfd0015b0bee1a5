/*
 * Reloads the channel list item from the page last stored on it, serving as the view's load
 * callback.
 */
package com.selveto.cartoon.view;

final class ListItemLoadListener
  implements LoadCallback
{
  final ChannelMovieListItemView view;

  ListItemLoadListener(ChannelMovieListItemView view)
  {
    this.view = view;
  }

  @Override
  public final void load()
  {
    this.view.reload(this.view.page);
  }
}
