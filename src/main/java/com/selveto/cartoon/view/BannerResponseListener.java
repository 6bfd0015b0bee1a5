/*
 * Handles a banner reply by dismissing dialog 0 and handing the JSON array to the view's
 * setBanners. It then stores the reply's text under the key "banner" through
 * CartoonUtils.saveCellPageId, so the view's context must be both a BaseActivity and an Activity.
 */
package com.selveto.cartoon.view;

import android.app.Activity;

import com.android.volley.Response;
import com.selveto.cartoon.ui.base.BaseActivity;
import com.selveto.cartoon.util.CartoonUtils;

import org.json.JSONArray;

final class BannerResponseListener
  implements Response.Listener<JSONArray>
{
  final IndexBannerView view;

  BannerResponseListener(IndexBannerView view)
  {
    this.view = view;
  }

  @Override
  public final void onResponse(JSONArray response)
  {
    ((BaseActivity)this.view.context).tryDismissDialog(0);
    this.view.setBanners(response);
    CartoonUtils.saveCellPageId((Activity)this.view.context, response.toString(), "banner");
  }
}
