package com.selveto.cartoon.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selveto.cartoon.bean.Episode;

/**
 * Stores the resolved values on the view. If the episode is listed, it asks refreshHandler to
 * redraw.
 */
final class DownloadResolveReceiver extends BroadcastReceiver
{
  final DownloadView view;

  DownloadResolveReceiver(DownloadView paramDownloadView)
  {
    this.view = paramDownloadView;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    Log.w("yang", "resolvereceiver...");
    Bundle localBundle = paramIntent.getExtras();
    if (localBundle != null)
    {
      Episode localEpisode = (Episode)localBundle.getSerializable("e");
      int k = -1;
      for (int j = 0; j < this.view.episodes.size(); j++)
      {
        Episode localObject = (Episode)this.view.episodes.get(j);
        if ((localObject.getName().equals(localEpisode.getName())) && (localObject.getMname().equals(localEpisode.getMname())))
        {
          k = j;
          break;
        }
      }
      // These four extras are copied to the view even when no row matches.
      this.view.tempPosition = k;
      this.view.tag = localBundle.getString("text");
      this.view.pendingPosition = localBundle.getInt("percent");
      this.view.lastPosition = localBundle.getInt("state");
      // Only a listed episode sends message 1.
      if (k != -1) {
        this.view.refreshHandler.sendEmptyMessage(1);
      }
    }
  }
}
