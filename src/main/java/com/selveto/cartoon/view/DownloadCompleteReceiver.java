/*
 * Reacts to a finished episode download. It first asks the memory view to refresh its usage. When
 * extras are present, it then deletes the episode's temporary .txt file, removes the matching row
 * from the download list, and announces the finish with UPDATE_FINISH_ACTION.
 */
package com.selveto.cartoon.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selveto.cartoon.bean.Episode;

import java.io.File;

final class DownloadCompleteReceiver extends BroadcastReceiver
{
  final DownloadView view;

  DownloadCompleteReceiver(DownloadView view)
  {
    this.view = view;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    // The "tag" extra is non-empty, which a receiver reading "tag", as MemorySpeedReceiver does,
    // takes as a request to refresh usage rather than show a speed.
    Intent refreshIntent = new Intent();
    Bundle refreshExtras = new Bundle();
    refreshExtras.putString("tag", "tag");
    refreshIntent.putExtras(refreshExtras);
    refreshIntent.setAction(MemoryView.UPDATE_ACTION);
    context.sendBroadcast(refreshIntent);
    Bundle extras = intent.getExtras();
    if (extras != null)
    {
      String mname = extras.getString("mname");
      String path = extras.getString("path");
      String name = extras.getString("name");
      String mId = extras.getString("mId");
      Log.w("yang", path + "   path ..  ");
      // The temporary file sits under path/Cartoon/download/tmp and is named mname_name.txt; for
      // mname "A" and name "3" that gives A_3.txt.
      String txtPath = path + "/" + "Cartoon" + "/" + "download" + "/" + "tmp" + "/" + mname + "_" + name + ".txt";
      File txtFile = new File(txtPath);
      if (txtFile.exists()) {
        this.view.deleteFile(txtFile, 0);
      }
      if (this.view.adapter != null)
      {
        // The row to drop is the listed episode with this mname and name. With no adapter the row
        // removal is skipped, but the next download is still requested.
        for (int j = 0; j < this.view.episodes.size(); j++) {
          Episode episode = (Episode)this.view.episodes.get(j);
          // Only the first matching row is removed, and the break ends the loop right after
          // removeItem, so no index shifted by the removal is read.
          if ((episode.getName().equals(name)) && (episode.getMname().equals(mname))) {
            this.view.adapter.removeItem(j);
            break;
          }
        }
      }
      // mname, path, name and mId are passed on unchanged with UPDATE_FINISH_ACTION.
      Intent finishIntent = new Intent();
      Bundle finishExtras = new Bundle();
      finishExtras.putString("mname", mname);
      finishExtras.putString("path", path);
      finishExtras.putString("name", name);
      finishExtras.putString("mId", mId);
      finishIntent.putExtras(finishExtras);
      finishIntent.setAction(DownloadedListView.UPDATE_FINISH_ACTION);
      context.sendBroadcast(finishIntent);
    }
  }
}
