package com.selveto.cartoon.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.cache2.DownloadCache;

final class PauseReceiver extends BroadcastReceiver
{
  final DownloadService a;

  PauseReceiver(DownloadService paramDownloadService)
  {
    this.a = paramDownloadService;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    Bundle localBundle = paramIntent.getExtras();
    Log.w("debug", "receiver..");
    if (localBundle != null)
    {
      Episode localEpisode = (Episode)localBundle.getSerializable("ep");
      String str = localBundle.getString("pause");
      // Reloaded before the index lookup so the index sent with 100002 matches the fresh list.
      this.a.episodes = DownloadCache.getInstance(this.a.getApplicationContext()).listUnfinished();
      // A non-empty "pause" extra updates the whole unfinished list with states 1 and 0. Otherwise
      // only "ep" is set to state 1, so it must be present.
      if (!TextUtils.isEmpty(str)){
          this.a.dao.updateStates(this.a.episodes,1,0);
      }else{
          this.a.dao.updateState(localEpisode.getName(),localEpisode.getMname(),1);
      }
      // Sent in both cases for the index of "ep"; -1 sends nothing.
      int i = this.a.indexOfEpisode(localEpisode);
      if (i != -1)
      {
        Message localMessage = new Message();
        localMessage.what = 100002;
        localMessage.arg1 = i;
        this.a.handler.sendMessage(localMessage);
      }
      
    }
  }
}
