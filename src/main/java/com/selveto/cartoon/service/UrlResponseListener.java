package com.selveto.cartoon.service;

import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.selveto.cartoon.bean.Episode;

/**
 * Takes the response holding the address for episode b and passes it on with index c.
 */
final class UrlResponseListener implements Response.Listener<String> {
    final DownloadService a;
    private final Episode b;
    private final int c;

    UrlResponseListener(DownloadService paramDownloadService, Episode paramEpisode, int paramInt)
    {
        this.a = paramDownloadService;
        this.b = paramEpisode;
        this.c = paramInt;
    }

    @Override
    public final void onResponse(String str)
    {
        // An empty or null answer counts as failure.
        if (!TextUtils.isEmpty(str))
        {
            this.a.requestEpisodeUrl(str, this.b, this.c);
        }else{
            this.a.sendErrorBroadcast(this.b, "下载资源维护中");
            // With an empty list nothing is resumed. Otherwise the episode the database marks as
            // downloading is looked up by name and mname, and the first match is prepared.
            if (this.a.episodes.size() > 0)
            {
                Episode localEpisode2 = this.a.dao.findFirstDownloading();
                if (localEpisode2 != null)
                {
                    int n = -1;
                    for (int i1 = 0; i1 < this.a.episodes.size(); i1++)
                    {
                        if ((((Episode)this.a.episodes.get(i1)).getName().equals(localEpisode2.getName())) && (((Episode)this.a.episodes.get(i1)).getMname().equals(localEpisode2.getMname())))
                        {
                            n = i1;
                            break;
                        }
                    }
                    if (n != -1)
                    {
                        Message localMessage = new Message();
                        localMessage.what = 100006;
                        localMessage.arg1 = n;
                        // Set before queueing so currentIndex already equals arg1 when the handler
                        // runs.
                        this.a.currentIndex = n;
                        this.a.handler.sendMessage(localMessage);
                    }
                }
            }
            Toast.makeText(this.a, "下载资源维护中", 1).show();
        }
    }
}
