package com.selveto.cartoon.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.selveto.cartoon.bean.Episode;

final class RemoveEpisodeReceiver extends BroadcastReceiver
{
  final DownloadService a;

  RemoveEpisodeReceiver(DownloadService paramDownloadService)
  {
    this.a = paramDownloadService;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
  	Bundle localBundle = paramIntent.getExtras();
  	if (localBundle != null)
  	{
  		Episode localEpisode1 = (Episode)localBundle.getSerializable("ep");
  		Episode localEpisode2 = this.a.dao.findFirstByState(0);
  		Log.e("debug", "have..." + this.a.indexOfEpisode(localEpisode1));
  		if (localEpisode2 != null)
  		{
  			Log.e("debug", "have...");
  			// The running download is paused only when it is the episode being removed, compared
  			// by name and mname.
  			if ((localEpisode2.getName().equals(localEpisode1.getName())) && (localEpisode2.getMname().equals(localEpisode1.getMname())))
  			{
  				Log.e("debug", "same...");
  				Message localMessage = new Message();
  				localMessage.what = 100002;
  				localMessage.arg1 = this.a.indexOfEpisode(localEpisode1);
  				this.a.handler.sendMessage(localMessage);
  			}
  		}
  		// Deleted whether or not a pause was sent, and only after the pause message is queued.
  		this.a.dao.deleteEpisode(localEpisode1.getName(),localEpisode1.getMname());
  	}
  }
}
