package com.selveto.cartoon.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ChannelMovieListErrorListener
  implements Response.ErrorListener
{
  final ChannelMovieListItemView view;

  ChannelMovieListErrorListener(ChannelMovieListItemView view)
  {
    this.view = view;
  }

  /**
   * Sends message 0, lets another load-more start, shows errorView only if nothing is loaded, and
   * ends the refresh so the pull indicator does not stay.
   */
  @Override
  public final void onErrorResponse(VolleyError error)
  {
    error.printStackTrace();
    this.view.handler.sendEmptyMessage(0);
    this.view.loadingMore = false;
    if (this.view.movies.size() == 0) {
      this.view.gridView.setEmptyView(this.view.errorView);
    }
    this.view.refreshView.onRefreshComplete();
  }
}
