/*
 * Receives DownloadTask callbacks for DownloadService and steers the queue. A finish not
 * suppressed by skipFinish broadcasts completion, shows a toast and removes the finished episode,
 * stopping the service when the list empties. A suppressed finish just clears the flag. Whenever
 * episodes remain, it posts message 100006 for the cache's first downloading episode. onError
 * reports an error for the current episode.
 */
package com.selveto.cartoon.service;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.download.DownloadListener;
import com.selveto.cartoon.download.DownloadTask;

final class DownloadServiceListener
  implements DownloadListener
{

  final DownloadService service;

  DownloadServiceListener(DownloadService downloadService)
  {
   service = downloadService;
  }

  @Override
  public final void onFinish()
  {
	  DownloadService.downloadState="finish";
      service.downloading = false;
      // prepareEpisode and sendErrorBroadcast set skipFinish, so a finish following either of them
      // is ignored once.
      if(!DownloadTask.skipFinish)
      {
      	service.broadcastFinished(((Episode)service.episodes.get(service.currentIndex)).getMname(), service.currentIndex, service.currentEpisode.getDownloadTmp(),service.currentEpisode.getName()
      			,((Episode)service.episodes.get(service.currentIndex)).getSourceUrl());
         Toast.makeText(service, ((Episode)service.episodes.get(service.currentIndex)).getMname() + "第" + ((Episode)service.episodes.get(service.currentIndex)).getName() + "集下载完成", Toast.LENGTH_LONG).show();
         // Removal shifts later indexes down by one. currentIndex is reassigned below only if a
         // next episode is found.
         service.episodes.remove(service.currentIndex);
          if(service.episodes.size() == 0)
          {
        	  // The service is asked to stop, but this method continues. The size check below is
        	  // false, so nothing more is posted.
        	  service.stopSelf();
        	  DownloadService.queueEmpty = true;
              service.serviceState = "";
          }
       }else
       {
            DownloadTask.skipFinish = false;
       }    
      if(service.episodes.size() > 0)
      {
          Episode episode = service.dao.findFirstDownloading();
          if(episode != null)
          {
              int found = -1;
              // Matches on both name and mname, and the first match wins.
              for(int i = 0; i < service.episodes.size(); i++)
                  if(((Episode)service.episodes.get(i)).getName().equals(episode.getName()) && ((Episode)service.episodes.get(i)).getMname().equals(episode.getMname()))
                  {
                       found = i;
                      break;
                  }
              if(found != -1)
              {
                  Log.w("yang","ep.getName()..."+episode.getName());
                  Message message = new Message();
                  message.what = 100006;
                  message.arg1 = found;
                  service.currentIndex = found;
                  service.handler.sendMessage(message);
              }
          }  
      }
  }

  @Override
  public final void onCancel(DownloadTask task)
  {
      task.cancel();
  }

  @Override
  public final void onError(int code)
  {
      // Uses currentIndex, so the error is reported against whichever episode is current when the
      // callback arrives.
      service.sendErrorBroadcast((Episode)service.episodes.get(service.currentIndex), "下载错误");
      Log.w("yang", code + "   error");
  }
}
