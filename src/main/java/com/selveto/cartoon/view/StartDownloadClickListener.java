package com.selveto.cartoon.view;

import android.view.View;

/**
 * Each click starts a new thread that runs DownloadView.deleteSelected off the UI thread.
 */
final class StartDownloadClickListener
  implements View.OnClickListener
{
  final DownloadView view;

  StartDownloadClickListener(DownloadView paramDownloadView)
  {
    this.view = paramDownloadView;
  }

  @Override
  public final void onClick(View paramView)
  {
    new DownloadRefreshThread(this).start();
  }
}
