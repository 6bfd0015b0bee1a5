/*
 * Records a resolve update for a listed episode and asks the view's refresh handler to apply it.
 * The episode under "e" is matched by name and mname, and the row index plus the text, percent and
 * state extras are stored on the view before message 1 is sent.
 */
package com.selveto.cartoon.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selveto.cartoon.bean.Episode;

final class DownloadResolveReceiver extends BroadcastReceiver
{
  final DownloadView view;

  DownloadResolveReceiver(DownloadView view)
  {
    this.view = view;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    Log.w("yang", "resolvereceiver...");
    Bundle extras = intent.getExtras();
    if (extras != null)
    {
      Episode episode = (Episode)extras.getSerializable("e");
      int found = -1;
      for (int j = 0; j < this.view.episodes.size(); j++)
      {
        Episode row = (Episode)this.view.episodes.get(j);
        if ((row.getName().equals(episode.getName())) && (row.getMname().equals(episode.getMname())))
        {
          found = j;
          break;
        }
      }
      // These fields are set even when nothing matched, with resolvePosition at -1, but message 1
      // goes out only on a match.
      this.view.resolvePosition = found;
      this.view.resolveText = extras.getString("text");
      this.view.resolvePercent = extras.getInt("percent");
      this.view.resolveState = extras.getInt("state");
      if (found != -1) {
        this.view.refreshHandler.sendEmptyMessage(1);
      }
    }
  }
}
