package com.selveto.cartoon.service;

import com.selveto.cartoon.util.CartoonUtils;

final class ResourceLoadThread extends Thread
{
  final DownloadService a;

  ResourceLoadThread(DownloadService paramDownloadService)
  {
    this.a = paramDownloadService;
  }

  @Override
  public final void run()
  {
	// Only stores the bitmap; no message 5 is sent, so nothing saves it from here.
	this.a.cover = CartoonUtils.downloadBitmap(this.a.movie.getDescription());  
  }
}
