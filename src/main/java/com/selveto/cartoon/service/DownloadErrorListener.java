package com.selveto.cartoon.service;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selveto.cartoon.bean.Episode;

/**
 * Handles a failed Volley request for episode b: reports the error, then moves on to the episode
 * the database marks as downloading.
 */
final class DownloadErrorListener implements Response.ErrorListener {
    final DownloadService a;
    private final Episode b;

    DownloadErrorListener(DownloadService paramDownloadService, Episode paramEpisode)
    {
        this.a = paramDownloadService;
        this.b = paramEpisode;
    }

    @Override
    public final void onErrorResponse(VolleyError paramVolleyError)
    {
    	paramVolleyError.printStackTrace();
        this.a.sendErrorBroadcast(this.b, "下载资源维护中");
        if (this.a.episodes.size() > 0)
        {
            Episode localEpisode2 = this.a.dao.findFirstDownloading();
            if (localEpisode2 != null)
            	{
            		int m = -1;
                    // Matches on both name and mname; the first match wins, and no match sends
                    // nothing.
                    for (int n = 0; n < this.a.episodes.size(); n++)
                    {
                        if ((((Episode)this.a.episodes.get(n)).getName().equals(localEpisode2.getName())) && (((Episode)this.a.episodes.get(n)).getMname().equals(localEpisode2.getMname())))
                        {
                            m = n;
                            break;
                        }
                    }
                    if (m != -1)
                    {
                        Message localMessage = new Message();
                        localMessage.what = 100006;
                        localMessage.arg1 = m;
                        // currentIndex is set before the message is queued, so it already points
                        // at the new episode when prepareEpisode runs.
                        this.a.currentIndex = m;
                        this.a.handler.sendMessage(localMessage);
                    }
            	} 
    	    }
        Toast.makeText(this.a, "下载资源维护中", 1).show();
    }
}
