/*
 * Fetches the episode's cover from its cache url on a background thread, stores it in the
 * service's cover field, and sends message 5 so DownloadHandler saves it.
 */
package com.selveto.cartoon.service;

import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.util.CartoonUtils;

final class EpisodeLoadThread extends Thread
{
  final DownloadService service;
  private final Episode episode;

  EpisodeLoadThread(DownloadService service, Episode episode)
  {
    this.service = service;
    this.episode = episode;
  }

  @Override
  public final void run()
  {
    this.service.cover = CartoonUtils.downloadBitmap(this.episode.getCacheUrl());
    this.service.handler.sendEmptyMessage(5);
  }
}
