/*
 * Handles a pause broadcast. It refreshes the unfinished-episode list, updates states in the dao,
 * and queues message 100002, which DownloadHandler routes to pauseDownload, for the "ep" episode's
 * index.
 */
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
  final DownloadService service;

  PauseReceiver(DownloadService service)
  {
    this.service = service;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    Bundle bundle = intent.getExtras();
    Log.w("debug", "receiver..");
    if (bundle != null)
    {
      Episode episode = (Episode)bundle.getSerializable("ep");
      String pause = bundle.getString("pause");
      this.service.episodes = DownloadCache.getInstance(this.service.getApplicationContext()).listUnfinished();
      // A non-empty "pause" extra updates the whole refreshed list with 1 and 0. Otherwise only
      // the "ep" episode is set to state 1, so "ep" is required on that path.
      if (!TextUtils.isEmpty(pause)){
          this.service.dao.updateStates(this.service.episodes,1,0);
      }else{
          this.service.dao.updateState(episode.getName(),episode.getMname(),1);
      }
      // Only the "ep" episode's index is queued; -1 means it is not in the refreshed list, so
      // nothing is sent.
      int index = this.service.indexOfEpisode(episode);
      if (index != -1)
      {
        Message msg = new Message();
        msg.what = 100002;
        msg.arg1 = index;
        this.service.handler.sendMessage(msg);
      }
      
    }
  }
}
