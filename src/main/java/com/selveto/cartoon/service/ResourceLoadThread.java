package com.selveto.cartoon.service;

import android.graphics.Bitmap;

import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.util.CartoonUtils;

final class ResourceLoadThread extends Thread
{
  final DownloadService service;

  ResourceLoadThread(DownloadService service)
  {
    this.service = service;
  }

  @Override
  public final void run()
  {
	// Only stores the bitmap; no message 5 is sent, so nothing saves it from here. A newer start
	// command's comic keeps its own cover.
	Comic movie = this.service.movie;
	Bitmap bitmap = CartoonUtils.downloadBitmap(movie.getDescription());
	if (movie == this.service.movie)
		this.service.cover = bitmap;
  }
}
