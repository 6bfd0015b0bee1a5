package com.selveto.cartoon.service;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.selveto.cartoon.bean.Episode;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills episode b from the "files" list of the JSON response and from episode c, then asks the
 * service to start the download at index d.
 */
final class EpisodeFilesListener implements Response.Listener<JSONArray> {
    final DownloadService a;
    private final Episode b;
    private final Episode c;
    private final int d;

    EpisodeFilesListener(DownloadService paramDownloadService, Episode paramEpisode1, Episode paramEpisode2, int paramInt)
    {
        this.a = paramDownloadService;
        this.b = paramEpisode1;
        this.c = paramEpisode2;
        this.d = paramInt;  
    }

    @Override
    public final void onResponse(JSONArray arrayOfJSONArray)
    {
        try
        {
            // Only the first array element is read; an empty array or a missing "files" key throws
            // and takes the catch path.
            JSONArray localJSONArray = arrayOfJSONArray.getJSONObject(0).getJSONArray("files");
            JSONObject localJSONObject;
            String str2;
            // Every entry writes the same fields of b, so the last entry in "files" wins; an empty
            // list leaves b unchanged.
            for (int i = 0; i < localJSONArray.length(); i++)
            {
                localJSONObject = localJSONArray.getJSONObject(i);
                String str1 = localJSONObject.getString("furl");
                str2 = localJSONObject.getString("ftype");
                this.b.setUrl(str1);
                // Cuts the name at the first dot, e.g. "ep01.mp4" becomes "ep01"; a name without a
                // dot is kept whole.
                int j = this.c.getName().indexOf(".");
                String str3 = this.c.getName();
                if (j != -1)
                    str3 = this.c.getName().substring(0, j);
                this.b.setMname(this.c.getMname());
        		this.b.setName(str3);
        		this.b.setType(str2);
        		this.b.setPlaypath(this.c.getUrl());
        		this.b.setDownloadUrl(str1);
        		this.b.setDownloadTmp(this.c.getDownloadTmp());
            }
        }
        catch (Exception localException)
        {
        	localException.printStackTrace();
            this.a.sendErrorBroadcast(this.c, "下载资源维护中");
            // On failure, resume the episode the database marks as downloading, found in the
            // in-memory list by name and mname.
            if (this.a.episodes.size() > 0)
            {
            	Episode localEpisode3 = this.a.dao.findFirstDownloading();
                if (localEpisode3 != null)
                {
                	int m = -1;
                    for (int n = 0; n < this.a.episodes.size(); n++)
                    {
                        if ((((Episode)this.a.episodes.get(n)).getName().equals(localEpisode3.getName())) && (((Episode)this.a.episodes.get(n)).getMname().equals(localEpisode3.getMname())))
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
                        this.a.currentIndex = m;
                        this.a.handler.sendMessage(localMessage);
                    }
                } 
    	    }
            Toast.makeText(this.a, "下载资源维护中", 1).show();
            return;
        }
        // Only a parsed file list starts the download of index d.
        if (this.b != null)
        {
            this.a.currentEpisode = this.b;
            Message localMessage = new Message();
            localMessage.what = 100000;
            localMessage.arg1 = this.d;
    		this.a.currentIndex = this.d;
    		this.a.handler.sendMessage(localMessage);
        }
    }
}
