/*
 * Handles a remove broadcast. If the "ep" episode is the one in state 0, it queues message 100002
 * for its index so DownloadHandler calls pauseDownload. It then deletes the episode's row through
 * the dao.
 */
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
  final DownloadService service;

  RemoveEpisodeReceiver(DownloadService service)
  {
    this.service = service;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
  	Bundle bundle = intent.getExtras();
  	if (bundle != null)
  	{
  		Episode episode = (Episode)bundle.getSerializable("ep");
  		// The episodes list is not refreshed here, so indexOfEpisode searches the list as it was
  		// last loaded.
  		Episode running = this.service.dao.findFirstByState(0);
  		Log.e("debug", "have..." + this.service.indexOfEpisode(episode));
  		if (running != null)
  		{
  			Log.e("debug", "have...");
  			if ((running.getName().equals(episode.getName())) && (running.getMname().equals(episode.getMname())))
  			{
  				Log.e("debug", "same...");
  				Message msg = new Message();
  				msg.what = 100002;
  				msg.arg1 = this.service.indexOfEpisode(episode);
  				this.service.handler.sendMessage(msg);
  			}
  		}
  		// The row is deleted whether or not it was running, after any pause message has been
  		// queued.
  		this.service.dao.deleteEpisode(episode.getName(),episode.getMname());
  	}
  }
}
