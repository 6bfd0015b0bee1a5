package com.selveto.cartoon.ui;

import com.selveto.cartoon.bean.Episode;

import java.util.ArrayList;
import java.util.List;

class EpisodeSaveThread extends Thread {
	
	final DownloadOperateActivity activity;

    private List episodes;
    
    public EpisodeSaveThread(DownloadOperateActivity activity, List list){
    	this.activity = activity;
        episodes = list;
    }

    /**
     * An empty list sends nothing. With selectAll, the states are updated before message 0 is
     * sent, all but a running episode's (state 0), which keeps downloading; otherwise message 1
     * is sent.
     */
    public void run()
    {
        if(episodes.size() > 0)
            if(activity.selectAll)
            {
                List waiting = new ArrayList();
                for(int i = 0; i < episodes.size(); i++)
                    if(((Episode) episodes.get(i)).getIndex() != 0)
                        waiting.add(episodes.get(i));
                activity.downloadStore.updateStates(waiting, 2, 1);
                activity.handler.sendEmptyMessage(0);
            } else
            {
                activity.handler.sendEmptyMessage(1);
            }
    }

}
