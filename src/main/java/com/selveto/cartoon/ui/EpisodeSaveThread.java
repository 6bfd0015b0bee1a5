package com.selveto.cartoon.ui;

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
     * sent; otherwise message 1 is sent.
     */
    public void run()
    {
        if(episodes.size() > 0)
            if(activity.selectAll)
            {
                activity.downloadStore.updateStates(episodes, 2, 1);
                activity.handler.sendEmptyMessage(0);
            } else
            {
                activity.handler.sendEmptyMessage(1);
            }
    }

}
