package com.selveto.cartoon.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.service.DownloadService;
import com.selveto.cartoon.ui.DownloadOperateActivity;

/**
 * Row tap. In edit mode it toggles the row's selection. Otherwise it sends a pause or start
 * broadcast for that episode.
 */
final class DownloadItemClickListener
  implements AdapterView.OnItemClickListener
{
  final DownloadView view;

  DownloadItemClickListener(DownloadView paramDownloadView)
  {
    this.view = paramDownloadView;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Log.w("yang", "onclick..." + this.view.editMode);
    if (this.view.editMode)
    {
      Log.w("yang", "ddddd");
      ImageView localImageView2 = (ImageView)paramView.findViewById(2131034405);
      // Each toggle moves selectedCount by one to match the choice flags, and the row position is
      // stored in coverUrl as text. The edit button image depends on whether the count is above
      // zero.
      if (!((Episode)this.view.episodes.get(paramInt)).isChoice())
      {
        localImageView2.setImageResource(2130837653);
        ((Episode)this.view.episodes.get(paramInt)).setChoice(true);
        ((Episode)this.view.episodes.get(paramInt)).setCoverUrl(paramInt + "");
        Log.w("yang", "true");
        DownloadView.selectedCount++;
      }
      else
      {
        localImageView2.setImageResource(2130837654);
        ((Episode)this.view.episodes.get(paramInt)).setChoice(false);
        ((Episode)this.view.episodes.get(paramInt)).setCoverUrl(paramInt + "");
        Log.w("yang", "false");
        DownloadView.selectedCount--;
      }
      if (DownloadView.selectedCount > 0)
      {
        DownloadOperateActivity.editButton.setBackgroundResource(2130837627);
      }
      else
      {
        DownloadOperateActivity.editButton.setBackgroundResource(2130837625);
      }
      return;
    }
    Log.w("yang", paramInt + "");
    ImageView localImageView1 = (ImageView)paramView.findViewById(2131034404);
    String localObject = ((Episode)this.view.episodes.get(paramInt)).getName();
    String str = ((Episode)this.view.episodes.get(paramInt)).getMname();
    // The episode sent is the one database.findEpisode returns, and its getIndex decides the
    // action.
    Episode localEpisode = this.view.database.findEpisode(localObject, str);
    localEpisode.setCoverUrl(paramInt + "");
    Intent localIntent = new Intent();
    Bundle localBundle = new Bundle();
    localBundle.putSerializable("ep", localEpisode);
    localIntent.putExtras(localBundle);
    // Index 0 sends ACTION_PAUSE, 7 sends nothing, and any other value sends ACTION_START.
    if (localEpisode.getIndex() == 0)
    {
      Log.w("yang", "pause.");
      localImageView1.setImageResource(2130837662);
      localIntent.setAction(DownloadService.pauseAction);
      this.view.context.sendBroadcast(localIntent);
      return;
    }
    if ((localEpisode.getIndex() != 0) && (localEpisode.getIndex() != 7))
    {
      Log.w("yang", "start...");
      localImageView1.setImageResource(2130837978);
      // When hasState(0) or hasState(7) is true, a toast says only one episode downloads at a
      // time. ACTION_START is still sent after it.
      if ((this.view.database.hasEpisodeInState(0)) || (this.view.database.hasEpisodeInState(7))) {
        Toast.makeText(this.view.context, "每次只支持单集下载哦", 0).show();
      }
      localIntent.setAction(DownloadService.startAction);
      this.view.context.sendBroadcast(localIntent);
    }
  }
}
