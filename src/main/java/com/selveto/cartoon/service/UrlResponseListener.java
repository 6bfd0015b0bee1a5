/*
 * A Volley string callback with two outcomes. A non-empty address continues the episode's chain
 * through requestEpisodeUrl, keeping the episode and its index. Otherwise it reports the error and
 * queues message 100006 for the episode the database marks as downloading. It uses the service's
 * shared episodes list, dao, currentIndex and handler.
 */
package com.selveto.cartoon.service;

import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.selveto.cartoon.bean.Episode;

/**
 * Takes the response holding the address for the episode and passes it on with its index.
 */
final class UrlResponseListener implements Response.Listener<String> {
    final DownloadService service;
    private final Episode episode;
    private final int index;

    UrlResponseListener(DownloadService service, Episode episode, int index)
    {
        this.service = service;
        this.episode = episode;
        this.index = index;
    }

    @Override
    public final void onResponse(String url)
    {
        // An empty or null answer counts as failure.
        if (!TextUtils.isEmpty(url))
        {
            // The same index is passed on, tying the next request to this list position.
            this.service.requestEpisodeUrl(url, this.episode, this.index);
        }else{
            this.service.sendErrorBroadcast(this.episode, "下载资源维护中");
            // With an empty list only the broadcast and the toast happen.
            if (this.service.episodes.size() > 0)
            {
                Episode downloading = this.service.dao.findFirstDownloading();
                if (downloading != null)
                {
                    int found = -1;
                    for (int i = 0; i < this.service.episodes.size(); i++)
                    {
                        // Both name and mname must match, and the first matching position is used.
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
                        // currentIndex is set before sending, so it names the next episode when
                        // prepareEpisode runs.
                        this.service.currentIndex = found;
                        this.service.handler.sendMessage(msg);
                    }
                }
            }
            Toast.makeText(this.service, "下载资源维护中", Toast.LENGTH_LONG).show();
        }
    }
}
