package com.selveto.cartoon.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selveto.cartoon.widgets.jazzviewpager.JazzyViewPager;

/**
 * Advances the banner on message 1 every 4 seconds. Other messages are ignored.
 */
final class BannerAutoScrollHandler extends Handler
{
  final IndexBannerView view;

  BannerAutoScrollHandler(IndexBannerView paramIndexBannerView, Looper paramLooper)
  {
    super(paramLooper);
    this.view = paramIndexBannerView;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    switch (paramMessage.what)
    {
    default:
      return;
    case 1:
    }
    int i = this.view.viewPager.b();
    // Wraps after the last banner: with 3 banners, index 2 becomes -1 and then 0.
    if (i == -1 + this.view.banners.size()) {
      i = -1;
    }
    JazzyViewPager localJazzyViewPager = this.view.viewPager;
    int j = i + 1;
    localJazzyViewPager.a(j);
    // Each message 1 queues the next one, so the cycle keeps itself going.
    this.view.scrollHandler.sendEmptyMessageDelayed(1, 4000L);
  }
}
