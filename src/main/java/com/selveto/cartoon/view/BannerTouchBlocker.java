/*
 * Consumes touches on the banner while it holds zero or one banners, so a lone banner cannot be
 * swiped; with two or more, touches pass on.
 */
package com.selveto.cartoon.view;

import android.view.MotionEvent;
import android.view.View;

final class BannerTouchBlocker
  implements View.OnTouchListener
{
  final IndexBannerView view;

  BannerTouchBlocker(IndexBannerView view)
  {
    this.view = view;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event)
  {
    boolean blocked = false;
    if ((this.view.banners.size() == 0) || (this.view.banners.size() == 1)) {
      blocked = true;
    }
    return blocked;
  }
}
