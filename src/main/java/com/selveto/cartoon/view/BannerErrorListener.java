/*
 * Handles a failed banner request by dismissing dialog 0 on the hosting activity, which must be a
 * BaseActivity, and then printing the error's stack trace.
 */
package com.selveto.cartoon.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selveto.cartoon.ui.base.BaseActivity;

final class BannerErrorListener
  implements Response.ErrorListener
{
  final IndexBannerView view;

  BannerErrorListener(IndexBannerView view)
  {
    this.view = view;
  }

  @Override
  public final void onErrorResponse(VolleyError error)
  {
    ((BaseActivity)this.view.context).tryDismissDialog(0);
    error.printStackTrace();
  }
}
