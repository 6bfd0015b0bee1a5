package com.selveto.cartoon.service;

import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.util.CartoonUtils;

final class EpisodeLoadThread extends Thread
{
  final DownloadService a;
  private final Episode b;

  EpisodeLoadThread(DownloadService paramDownloadService, Episode paramEpisode)
  {
    this.a = paramDownloadService;
    this.b = paramEpisode;
  }

  @Override
  public final void run()
  {
    this.a.cover = CartoonUtils.downloadBitmap(this.b.getCacheUrl());
    // Sent after the bitmap is assigned so that message 5 finds it in cover and writes it to
    // coverFile.
    this.a.handler.sendEmptyMessage(5);
  }
}
