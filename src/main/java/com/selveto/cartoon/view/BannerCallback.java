/*
 * Callback pair for reloading banners and selecting a banner page by index.
 */
package com.selveto.cartoon.view;

public abstract interface BannerCallback
{
  public abstract void reload();

  public abstract void selectPage(int page);
}
