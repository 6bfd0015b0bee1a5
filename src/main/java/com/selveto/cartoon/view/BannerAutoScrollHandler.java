/*
 * Rotates the banner pager on message 1. Each message moves the pager one page forward and then
 * reposts message 1 through the view's scrollHandler after 4000 ms, so the rotation continues.
 */
package com.selveto.cartoon.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selveto.cartoon.widgets.jazzviewpager.JazzyViewPager;

final class BannerAutoScrollHandler extends Handler
{
  final IndexBannerView view;

  BannerAutoScrollHandler(IndexBannerView view, Looper looper)
  {
    super(looper);
    this.view = view;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    default:
      return;
    case 1:
    }
    int current = this.view.viewPager.getCurrentItem();
    // Wraps at the end: with 3 banners, item 2 sets current to -1, so next is 0.
    if (current == -1 + this.view.banners.size()) {
      current = -1;
    }
    JazzyViewPager pager = this.view.viewPager;
    int next = current + 1;
    pager.setCurrentItem(next);
    this.view.scrollHandler.sendEmptyMessageDelayed(1, 4000L);
  }
}
