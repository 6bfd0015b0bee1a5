/*
 * Handles a failed channel-more request by printing the error's stack trace and dismissing dialog
 * 0 on the hosting BaseActivity; the view's lists are left as they were.
 */
package com.selveto.cartoon.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selveto.cartoon.ui.base.BaseActivity;

final class ChannelMoreErrorListener
  implements Response.ErrorListener
{
  final ChannelMoreView view;

  ChannelMoreErrorListener(ChannelMoreView view)
  {
    this.view = view;
  }

  @Override
  public final void onErrorResponse(VolleyError error)
  {
    error.printStackTrace();
    ((BaseActivity)this.view.context).tryDismissDialog(0);
  }
}
