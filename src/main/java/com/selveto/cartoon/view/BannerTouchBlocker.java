package com.selveto.cartoon.view;

import android.view.MotionEvent;
import android.view.View;

final class BannerTouchBlocker
  implements View.OnTouchListener
{
  final IndexBannerView view;

  BannerTouchBlocker(IndexBannerView paramIndexBannerView)
  {
    this.view = paramIndexBannerView;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    boolean bool = false;
    // Touches are consumed with zero or one banner, which blocks paging. With two or more they
    // pass through.
    if ((this.view.banners.size() == 0) || (this.view.banners.size() == 1)) {
      bool = true;
    }
    return bool;
  }
}
