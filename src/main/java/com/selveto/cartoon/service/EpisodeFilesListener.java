/*
 * A Volley success callback in the chain that resolves an episode's download address. It hands the
 * filled resolved episode to the service as currentEpisode and queues message 100000 for its
 * index. On any exception it instead reports the error and queues message 100006 for the episode
 * the database marks as downloading. It shares the service's episodes list, dao, currentIndex and
 * handler with the other listeners.
 */
package com.selveto.cartoon.service;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.selveto.cartoon.bean.Episode;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the resolved episode from the "files" list of the JSON response and from the episode, then
 * asks the service to start the download at index.
 */
final class EpisodeFilesListener implements Response.Listener<JSONArray> {
    final DownloadService service;
    private final Episode resolved;
    private final Episode episode;
    private final int index;

    EpisodeFilesListener(DownloadService service, Episode resolved, Episode episode, int index)
    {
        this.service = service;
        this.resolved = resolved;
        this.episode = episode;
        this.index = index;  
    }

    @Override
    public final void onResponse(JSONArray response)
    {
        try
        {
            // Only the first element of the response array is read. An empty array or a missing
            // "files" key throws and lands in the catch.
            JSONArray files = response.getJSONObject(0).getJSONArray("files");
            JSONObject file;
            String ftype;
            // Every entry writes the same fields of resolved, so the last entry in "files" wins; an
            // empty list leaves resolved unchanged.
            for (int i = 0; i < files.length(); i++)
            {
                file = files.getJSONObject(i);
                String furl = file.getString("furl");
                ftype = file.getString("ftype");
                this.resolved.setUrl(furl);
                // The name is cut at the first dot: "ep01.mp4" becomes "ep01" and "a.b.c" becomes
                // "a", while a name with no dot is kept whole.
                int dot = this.episode.getName().indexOf(".");
                String name = this.episode.getName();
                if (dot != -1)
                    name = this.episode.getName().substring(0, dot);
                this.resolved.setMname(this.episode.getMname());
        		this.resolved.setName(name);
        		this.resolved.setType(ftype);
        		// The original episode's url becomes the playpath, while furl becomes both url and
        		// downloadUrl.
        		this.resolved.setPlaypath(this.episode.getUrl());
        		this.resolved.setDownloadUrl(furl);
        		this.resolved.setDownloadTmp(this.episode.getDownloadTmp());
            }
        }
        catch (Exception e)
        {
        	e.printStackTrace();
            this.service.sendErrorBroadcast(this.episode, "下载资源维护中");
            // An empty list leaves nothing to move to, so only the broadcast and the toast happen.
            if (this.service.episodes.size() > 0)
            {
            	Episode downloading = this.service.dao.findFirstDownloading();
                if (downloading != null)
                {
                	int found = -1;
                    for (int i = 0; i < this.service.episodes.size(); i++)
                    {
                        // Both name and mname must equal the downloading row's, and the first
                        // matching index is used.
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
                        this.service.currentIndex = found;
                        this.service.handler.sendMessage(msg);
                    }
                } 
    	    }
            Toast.makeText(this.service, "下载资源维护中", Toast.LENGTH_LONG).show();
            // Returning here keeps the failed episode from being started below.
            return;
        }
        // Only a parsed file list starts the download of index.
        if (this.resolved != null)
        {
            // currentEpisode and currentIndex are set before the message is sent, so they hold
            // this episode when 100000 reaches startDownload.
            this.service.currentEpisode = this.resolved;
            Message msg = new Message();
            msg.what = 100000;
            msg.arg1 = this.index;
    		this.service.currentIndex = this.index;
    		this.service.handler.sendMessage(msg);
        }
    }
}
