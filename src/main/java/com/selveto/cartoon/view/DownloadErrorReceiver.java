package com.selveto.cartoon.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selveto.cartoon.bean.Episode;

/**
 * Handles download error broadcasts by writing the carried text, percent, state and total into the
 * matching row.
 */
final class DownloadErrorReceiver extends BroadcastReceiver
{
  final DownloadView view;

  DownloadErrorReceiver(DownloadView paramDownloadView)
  {
    this.view = paramDownloadView;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    Log.w("yang", "errorrece...");
    Bundle localBundle = paramIntent.getExtras();
    if (localBundle != null)
    {
      Episode localEpisode = (Episode)localBundle.getSerializable("e");
      // downloadPosition is -1 unless a row matches this episode.
      this.view.downloadPosition = -1;
      for (int i = 0; i < this.view.episodes.size(); i++)
      {
        Episode localEpisode2 = (Episode)this.view.episodes.get(i);
        if ((localEpisode2.getName().equals(localEpisode.getName())) && (localEpisode2.getMname().equals(localEpisode.getMname())))
        {
          this.view.downloadPosition = i;
          break;
        }
      }
      localBundle.getInt("pro");
      String str1 = localBundle.getString("text");
      int j = localBundle.getInt("percent");
      int k = localBundle.getInt("state");
      int m = localBundle.getInt("total");
      // -1 skips the adapter update.
      if (this.view.downloadPosition != -1)
      {
        this.view.adapter.updateItemProgress(this.view.downloadPosition, str1, j, k, m);
      }
    }
  }
}
