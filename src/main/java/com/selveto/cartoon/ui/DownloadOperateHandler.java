/*
 * Switches all downloads between running and paused by broadcast. Message 0 shows the pause-all
 * icon and sends DownloadService.startAction with "all". Message 1 shows the load-all icon and
 * sends pauseAction for the first episode in state 0. EpisodeSaveThread sends message 0 after
 * updating the waiting states, or message 1 when selectAll is off.
 */
package com.selveto.cartoon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.service.DownloadService;

class DownloadOperateHandler extends Handler {
	final DownloadOperateActivity activity;
	DownloadOperateHandler(DownloadOperateActivity activity){
		this.activity = activity;
	}
	public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        case 1:
            activity.selectAllButton.setImageResource(R.drawable.load_all);
            // The pause broadcast goes out only when an episode is downloading (state 0); otherwise
            // only the icon changes.
            Episode episode = activity.downloadStore.findFirstByState(0);
            if(episode != null)
            {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("ep", episode);
                // The "pause" value "all" travels with the running episode under "ep".
                bundle.putString("pause", "all");
                intent.putExtras(bundle);
                intent.setAction(DownloadService.pauseAction);
                activity.sendBroadcast(intent);
            }
            break;

        case 0:
            activity.selectAllButton.setImageResource(R.drawable.pause_all);
            Intent intent1 = new Intent();
            Bundle bundle1 = new Bundle();
            // Only the "all" extra is sent; no episode is named.
            bundle1.putString("all", "all");
            intent1.putExtras(bundle1);
            intent1.setAction(DownloadService.startAction);
            activity.sendBroadcast(intent1);
            break;
        }
    }
}
