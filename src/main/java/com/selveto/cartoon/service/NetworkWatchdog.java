/*
 * Polls connectivity every 10 seconds while the network is down, showing a toast and sending
 * message 100004 on each pass. It returns as soon as a network is active, and at once if one
 * already is.
 */
package com.selveto.cartoon.service;

import android.os.Message;
import android.widget.Toast;

import com.selveto.cartoon.util.CartoonUtils;

final class NetworkWatchdog
  implements Runnable
{
  final DownloadService service;

  NetworkWatchdog(DownloadService service)
  {
    this.service = service; 
  }

  @Override
  public final void run()
  {
    while (!CartoonUtils.hasActiveNetwork(this.service))
    {
      Toast.makeText(this.service, "网络已断开", Toast.LENGTH_LONG).show();
      Message msg = new Message();
      msg.what = 100004;
      this.service.handler.sendMessage(msg);
      try
      {
        Thread.sleep(10000L);
      }
      catch (InterruptedException e)
      {
    	  // An interrupt only cuts the current wait short; the loop keeps polling.
    	  e.printStackTrace();
      }
      
    }
  }
}
