/*
 * Keeps the banner page indicator in step with the pager: each page selection passes its position
 * to the indicator, and scroll events are ignored.
 */
package com.selveto.cartoon.view;

import android.support.v4.view.ViewPager;

final class BannerPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final IndexBannerView view;

  BannerPageChangeListener(IndexBannerView view)
  {
    this.view = view;
  }

  @Override
  public final void onPageScrollStateChanged(int state) {}

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public final void onPageSelected(int position)
  {
    this.view.indicator.setCurrentPage(position);
  }
}
