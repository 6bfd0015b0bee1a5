package com.selveto.cartoon.view;

import android.support.v4.view.ViewPager;

/**
 * Keeps the page indicator in step with the selected banner page. Scroll events are ignored.
 */
final class BannerPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final IndexBannerView view;

  private BannerPageChangeListener(IndexBannerView paramIndexBannerView)
  {
    this.view = paramIndexBannerView;
  }

  /**
   * The byte argument is unused; this constructor only delegates.
   */
  BannerPageChangeListener(IndexBannerView paramIndexBannerView, byte paramByte)
  {
    this(paramIndexBannerView);
  }

  @Override
  public final void onPageScrollStateChanged(int paramInt) {}

  @Override
  public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {}

  @Override
  public final void onPageSelected(int paramInt)
  {
    this.view.indicator.setCurrentPage(paramInt);
  }
}
