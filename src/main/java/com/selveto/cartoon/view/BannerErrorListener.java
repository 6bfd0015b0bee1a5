package com.selveto.cartoon.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selveto.cartoon.ui.base.BaseActivity;

final class BannerErrorListener
  implements Response.ErrorListener
{
  final IndexBannerView view;

  BannerErrorListener(IndexBannerView paramIndexBannerView)
  {
    this.view = paramIndexBannerView;
  }

  /**
   * Dismisses dialog 0 so it does not stay up after a failure. The banners are left unchanged.
   */
  @Override
  public final void onErrorResponse(VolleyError paramVolleyError)
  {
    ((BaseActivity)this.view.context).tryDismissDialog(0);
    paramVolleyError.printStackTrace();
  }
}
