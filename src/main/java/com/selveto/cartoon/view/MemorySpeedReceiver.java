/*
 * Updates the memory view from broadcasts. A non-empty "tag" extra asks for a usage refresh;
 * otherwise the "speed" extra, in KB/s, is appended to the usage string.
 */
package com.selveto.cartoon.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

final class MemorySpeedReceiver extends BroadcastReceiver
{
  final MemoryView view;

  MemorySpeedReceiver(MemoryView view)
  {
    this.view = view;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    Bundle extras = intent.getExtras();
    if (extras != null)
    {
      if (!TextUtils.isEmpty(extras.getString("tag")))
      {
        this.view.refreshUsage();
        return;
      }
      // A missing speed reads as 0, which gives the usage string followed by "  0KB/S".
      int speed = extras.getInt("speed");
      this.view.usageText.setText(this.view.usageString + "  " + speed + "KB/S");
    }
  }
}
