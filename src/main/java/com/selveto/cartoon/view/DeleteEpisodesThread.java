/*
 * Created on each click by DeleteEpisodesClickListener; it runs once and ends when deleteSelected
 * returns.
 */
package com.selveto.cartoon.view;

/**
 * Background thread that runs deleteSelected on the DownloadView of the owning listener.
 */
final class DeleteEpisodesThread extends Thread
{
  final DeleteEpisodesClickListener owner;

  DeleteEpisodesThread(DeleteEpisodesClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    this.owner.view.deleteSelected();
  }
}
