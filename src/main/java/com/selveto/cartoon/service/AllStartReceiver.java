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
  final DownloadService a;

  AllStartReceiver(DownloadService paramDownloadService)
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
  		Episode ep = (Episode)localBundle.getSerializable("ep");
  		String str = localBundle.getString("all");
  		// The list is reloaded first because the indexes sent below point into it.
  		this.a.episodes = DownloadCache.getInstance(this.a.getApplicationContext()).listUnfinished();
  		Episode localEpisode2 = this.a.dao.findFirstByState(0);
  		// A non-empty "all" extra starts from index 0, but only when no episode is downloading
  		// (state 0) or in state 7; the waiting ones follow a running one when it finishes.
  		if ((!TextUtils.isEmpty(str)) && (localEpisode2 == null) && (this.a.dao.findFirstByState(7) == null))
  		{
  			DownloadService.downloadState = "all_start";
  			Message localMessage2 = new Message();
  			localMessage2.what = 100006;
  			localMessage2.arg1 = 0;
  			this.a.handler.sendMessage(localMessage2);
  		}
  		if(ep != null)
  		{
  			this.a.dao.updateState(ep.getName(), ep.getMname(), 2);
  			// The episode is set to state 2 first. It is started only if nothing was in state 0,
  			// read before that update, and nothing is in state 7. Both branches can send a
  			// message.
  			if ((localEpisode2 == null) && (this.a.dao.findFirstByState(7) == null))
  			{
  				int j = this.a.indexOfEpisode(ep);
  				if (j != -1)
  				{
  					Message localMessage3 = new Message();
  					localMessage3.what = 100006;
  					localMessage3.arg1 = j;
  					this.a.handler.sendMessage(localMessage3);
  				}
  			}
  		}
  	}
  }
}
