/*
 * Routes a download progress broadcast to the download list and on to the memory view. The episode
 * under "e" is matched to a row by name and mname, and that row's progress is updated from the
 * text, percent, state and total extras.
 */
package com.selveto.cartoon.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selveto.cartoon.bean.Episode;

final class DownloadProgressReceiver extends BroadcastReceiver
{
  final DownloadView view;

  DownloadProgressReceiver(DownloadView view)
  {
    this.view = view;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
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
      String text = extras.getString("text");
      int percent = extras.getInt("percent");
      int state = extras.getInt("state");
      int total = extras.getInt("total");
      // An episode missing from the list updates no row, yet the intent is still forwarded.
      if (found != -1)
      {
        this.view.adapter.updateItemProgress(found, text, percent, state, total);
      }
      // The received intent is sent again, with all its extras including "speed", under
      // MemoryView.UPDATE_ACTION.
      intent.setAction(MemoryView.UPDATE_ACTION);
      context.sendBroadcast(intent);
    }
  }
}
