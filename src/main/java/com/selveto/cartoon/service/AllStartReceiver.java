/*
 * Handles a broadcast that starts downloads. It refreshes the service's unfinished-episode list
 * from DownloadCache, then queues message 100006, which DownloadHandler routes to prepareEpisode.
 * That message carries index 0 when an "all" extra is set, or the index of the "ep" episode.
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

final class AllStartReceiver extends BroadcastReceiver
{
  final DownloadService service;

  AllStartReceiver(DownloadService service)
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
  		Episode ep = (Episode)bundle.getSerializable("ep");
  		String all = bundle.getString("all");
  		// The list is refreshed before any index is taken, so the indices sent below point into
  		// this list.
  		this.service.episodes = DownloadCache.getInstance(this.service.getApplicationContext()).listUnfinished();
  		Episode running = this.service.dao.findFirstByState(0);
  		// A non-empty "all" extra starts from index 0, but only when no episode is downloading
  		// (state 0) or in state 7; the waiting ones follow a running one when it finishes.
  		if ((!TextUtils.isEmpty(all)) && (running == null) && (this.service.dao.findFirstByState(7) == null))
  		{
  			DownloadService.downloadState = "all_start";
  			Message msg = new Message();
  			msg.what = 100006;
  			msg.arg1 = 0;
  			this.service.handler.sendMessage(msg);
  		}
  		if(ep != null)
  		{
  			// The ep episode is set to state 2 even when another download is already running.
  			this.service.dao.updateState(ep.getName(), ep.getMname(), 2);
  			if ((running == null) && (this.service.dao.findFirstByState(7) == null))
  			{
  				// This returns -1 when ep is not in the refreshed list, and then nothing is
  				// queued.
  				int index = this.service.indexOfEpisode(ep);
  				if (index != -1)
  				{
  					Message msg = new Message();
  					msg.what = 100006;
  					msg.arg1 = index;
  					this.service.handler.sendMessage(msg);
  				}
  			}
  		}
  	}
  }
}
