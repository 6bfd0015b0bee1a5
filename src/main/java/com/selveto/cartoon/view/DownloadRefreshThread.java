package com.selveto.cartoon.view;

/**
 * Background thread that runs deleteSelected on the DownloadView of the owning listener.
 */
final class DownloadRefreshThread extends Thread
{
  final StartDownloadClickListener owner;

  DownloadRefreshThread(StartDownloadClickListener paramStartDownloadClickListener)
  {
    this.owner = paramStartDownloadClickListener;
  }

  @Override
  public final void run()
  {
    this.owner.view.deleteSelected();
  }
}
