/*
 * Shows an error report from the download side on the matching download row. The episode
 * serialized under "e" is matched to a listed row by name and mname, and its position is kept in
 * the view's downloadPosition. The text, percent, state and total extras then go to the adapter
 * for that row.
 */
package com.selveto.cartoon.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selveto.cartoon.bean.Episode;

final class DownloadErrorReceiver extends BroadcastReceiver
{
  final DownloadView view;

  DownloadErrorReceiver(DownloadView view)
  {
    this.view = view;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    Log.w("yang", "errorrece...");
    Bundle extras = intent.getExtras();
    if (extras != null)
    {
      Episode episode = (Episode)extras.getSerializable("e");
      // downloadPosition is -1 unless a row matches this episode.
      this.view.downloadPosition = -1;
      for (int i = 0; i < this.view.episodes.size(); i++)
      {
        Episode row = (Episode)this.view.episodes.get(i);
        if ((row.getName().equals(episode.getName())) && (row.getMname().equals(episode.getMname())))
        {
          this.view.downloadPosition = i;
          break;
        }
      }
      String text = extras.getString("text");
      int percent = extras.getInt("percent");
      int state = extras.getInt("state");
      int total = extras.getInt("total");
      // An unmatched report changes no row, and downloadPosition stays -1 for later readers.
      if (this.view.downloadPosition != -1)
      {
        this.view.adapter.updateItemProgress(this.view.downloadPosition, text, percent, state, total);
      }
    }
  }
}
