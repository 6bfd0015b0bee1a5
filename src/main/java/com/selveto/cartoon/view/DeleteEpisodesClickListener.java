/*
 * Holds the DownloadView it serves, so the delete thread reaches that view through this listener.
 */
package com.selveto.cartoon.view;

import android.view.View;

/**
 * Each click starts a new thread that runs DownloadView.deleteSelected off the UI thread.
 */
final class DeleteEpisodesClickListener
  implements View.OnClickListener
{
  final DownloadView view;

  DeleteEpisodesClickListener(DownloadView view)
  {
    this.view = view;
  }

  @Override
  public final void onClick(View v)
  {
    // The thread reads view through this listener when it runs.
    new DeleteEpisodesThread(this).start();
  }
}
