package com.selveto.cartoon.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selveto.cartoon.bean.Episode;

import java.io.File;

/**
 * On completion it asks the memory view to refresh, deletes the tmp file, removes the finished row
 * and requests the next download.
 */
final class DownloadCompleteReceiver extends BroadcastReceiver
{
  final DownloadView view;

  DownloadCompleteReceiver(DownloadView paramDownloadView)
  {
    this.view = paramDownloadView;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    // Sent first, even when the intent has no extras. A non-empty "tag" makes MemorySpeedReceiver
    // call refreshUsage instead of showing a speed.
    Intent localIntent1 = new Intent();
    Bundle localBundle1 = new Bundle();
    localBundle1.putString("tag", "tag");
    localIntent1.putExtras(localBundle1);
    localIntent1.setAction(MemoryView.UPDATE_ACTION);
    paramContext.sendBroadcast(localIntent1);
    Bundle localBundle2 = paramIntent.getExtras();
    if (localBundle2 != null)
    {
      String str1 = localBundle2.getString("mname");
      int i = localBundle2.getInt("index");
      String str2 = localBundle2.getString("path");
      String str3 = localBundle2.getString("name");
      String localObject = localBundle2.getString("mId");
      Log.w("yang", str2 + "   path ..  ");
      // Example: path "/sdcard", mname "A" and name "1" give
      // "/sdcard/Cartoon/download/tmp/A_1.txt".
      String str4 = str2 + "/" + "Cartoon" + "/" + "download" + "/" + "tmp" + "/" + str1 + "_" + str3 + ".txt";
      File localFile = new File(str4);
      if (localFile.exists()) {
        this.view.deleteFile(localFile, 0);
      }
      if (this.view.adapter != null)
      {
        // The row to drop is the listed episode with this mname and name. With no adapter the row
        // removal is skipped, but the next download is still requested.
        for (int j = 0; j < this.view.episodes.size(); j++) {
          Episode localEpisode = (Episode)this.view.episodes.get(j);
          if ((localEpisode.getName().equals(str3)) && (localEpisode.getMname().equals(str1))) {
            this.view.adapter.removeItem(j);
            break;
          }
        }
      }
      // mname, path, name and mId are passed on unchanged with UPDATE_FINISH_ACTION.
      Intent localIntent2 = new Intent();
      Bundle localBundle3 = new Bundle();
      localBundle3.putString("mname", str1);
      localBundle3.putString("path", str2);
      localBundle3.putString("name", str3);
      localBundle3.putString("mId", localObject);
      localIntent2.putExtras(localBundle3);
      localIntent2.setAction(DownloadedListView.UPDATE_FINISH_ACTION);
      paramContext.sendBroadcast(localIntent2);
    }
  }
}
