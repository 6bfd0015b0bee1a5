package com.selveto.cartoon.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

final class MemorySpeedReceiver extends BroadcastReceiver
{
  final MemoryView view;

  MemorySpeedReceiver(MemoryView paramMemoryView)
  {
    this.view = paramMemoryView;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    Bundle localBundle = paramIntent.getExtras();
    if (localBundle != null)
    {
      // A non-empty "tag" extra, sent on completion, refreshes the usage. Otherwise the speed is
      // appended, for example "  120KB/S".
      if (!TextUtils.isEmpty(localBundle.getString("tag")))
      {
        this.view.refreshUsage();
        return;
      }
      int i = localBundle.getInt("speed");
      this.view.usageText.setText(this.view.usageString + "  " + i + "KB/S");
    }
  }
}
