package com.selveto.cartoon.service;

import android.os.Message;
import android.widget.Toast;

import com.selveto.cartoon.util.CartoonUtils;

final class NetworkWatchdog
  implements Runnable
{
  final DownloadService a;

  NetworkWatchdog(DownloadService paramDownloadService)
  {
    this.a = paramDownloadService; 
  }

  @Override
  public final void run()
  {
    // Repeats every 10 seconds while offline, showing a toast and sending 100004 each time;
    // returns once a network is active.
    while (!CartoonUtils.hasActiveNetwork(this.a))
    {
      Toast.makeText(this.a, "网络已断开", 1).show();
      Message localMessage = new Message();
      localMessage.what = 100004;
      this.a.handler.sendMessage(localMessage);
      try
      {
        Thread.sleep(10000L);
      }
      catch (InterruptedException localInterruptedException)
      {
    	  // An interrupt only ends the sleep early; the loop goes on.
    	  localInterruptedException.printStackTrace();
      }
      
    }
  }
}
