package com.selveto.cartoon.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selveto.cartoon.bean.Episode;

/**
 * Receives download progress broadcasts, finds the row for the episode in the "e" extra and
 * updates that row's progress text, percent, state and total.
 */
final class DownloadProgressReceiver extends BroadcastReceiver
{
  final DownloadView view;

  DownloadProgressReceiver(DownloadView paramDownloadView)
  {
    this.view = paramDownloadView;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    Bundle localBundle = paramIntent.getExtras();
    if (localBundle != null)
    {
      Episode localEpisode = (Episode)localBundle.getSerializable("e");
      // -1 means no row matched, and then the adapter is left untouched.
      int m = -1;
      for (int j = 0; j < this.view.episodes.size(); j++)
      {
        Episode localObject = (Episode)this.view.episodes.get(j);
        // A row matches only if both name and mname are equal; the first match wins.
        if ((localObject.getName().equals(localEpisode.getName())) && (localObject.getMname().equals(localEpisode.getMname())))
        {
          m = j;
          break;
        }
      }
      localBundle.getInt("pro");
      String str1 = localBundle.getString("text");
      int k = localBundle.getInt("percent");
      int n = localBundle.getInt("state");
      int i1 = localBundle.getInt("speed");
      int i2 = localBundle.getInt("total");
      if (m != -1)
      {
        this.view.adapter.updateItemProgress(m, str1, k, n, i2);
      }
      Intent localIntent = new Intent();
      Bundle localBundle1 = new Bundle();
      localBundle1.putInt("speed", i1);
      localIntent.putExtras(localBundle1);
      // The received intent is sent again, with all its extras including "speed", under
      // MemoryView.UPDATE_ACTION.
      paramIntent.setAction(MemoryView.UPDATE_ACTION);
      paramContext.sendBroadcast(paramIntent);
    }
  }
}
