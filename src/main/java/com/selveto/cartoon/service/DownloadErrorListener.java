/*
 * A Volley error callback for one episode. It does not prepare anything itself; it reads the
 * service's shared episodes list and dao, writes currentIndex, and queues work on the service's
 * handler.
 */
package com.selveto.cartoon.service;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selveto.cartoon.bean.Episode;

/**
 * Handles a failed Volley request for the episode: reports the error, then moves on to the episode
 * the database marks as downloading.
 */
final class DownloadErrorListener implements Response.ErrorListener {
    final DownloadService service;
    private final Episode episode;

    DownloadErrorListener(DownloadService service, Episode episode)
    {
        this.service = service;
        this.episode = episode;
    }

    @Override
    public final void onErrorResponse(VolleyError error)
    {
    	error.printStackTrace();
        this.service.sendErrorBroadcast(this.episode, "下载资源维护中");
        // With an empty list there is nothing to move to, so only the broadcast and the toast
        // happen.
        if (this.service.episodes.size() > 0)
        {
            Episode downloading = this.service.dao.findFirstDownloading();
            if (downloading != null)
            	{
            		int found = -1;
                    // An entry matches only when both its name and its mname equal the downloading
                    // row's, and the first match wins.
                    for (int i = 0; i < this.service.episodes.size(); i++)
                    {
                        if ((((Episode)this.service.episodes.get(i)).getName().equals(downloading.getName())) && (((Episode)this.service.episodes.get(i)).getMname().equals(downloading.getMname())))
                        {
                            found = i;
                            break;
                        }
                    }
                    if (found != -1)
                    {
                        Message msg = new Message();
                        msg.what = 100006;
                        msg.arg1 = found;
                        // currentIndex is set before sending, so it already holds the new index
                        // when DownloadHandler passes 100006 to prepareEpisode.
                        this.service.currentIndex = found;
                        this.service.handler.sendMessage(msg);
                    }
            	} 
    	    }
        // The toast shows even when no episode was found to move to.
        Toast.makeText(this.service, "下载资源维护中", Toast.LENGTH_LONG).show();
    }
}
