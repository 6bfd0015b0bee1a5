package com.selveto.cartoon.view;

import android.os.Handler;
import android.os.Message;

/**
 * Any message stops the top loading animation and hides its image; "what" is not checked.
 */
final class ListItemStopHandler extends Handler
{
  final ChannelMovieListItemView view;

  ListItemStopHandler(ChannelMovieListItemView paramChannelMovieListItemView)
  {
    this.view = paramChannelMovieListItemView;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    this.view.topLoadingAnim.stop();
    this.view.topLoadingImage.setVisibility(8);
  }
}
