/*
 * Stops the top loading animation and hides its image on every message, whatever its what value,
 * such as the message 0 that the reply listeners send.
 */
package com.selveto.cartoon.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ListItemStopHandler extends Handler
{
  final ChannelMovieListItemView view;

  ListItemStopHandler(ChannelMovieListItemView view)
  {
    this.view = view;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    this.view.topLoadingAnim.stop();
    this.view.topLoadingImage.setVisibility(View.GONE);
  }
}
