/*
 * Handles taps on download rows in two modes. In edit mode a tap toggles the row's choice flag and
 * checkbox icon, updates the shared selected count, and swaps the delete button's background.
 * Otherwise the tapped episode is reloaded from the database and sent to the download service as a
 * pause or start broadcast, chosen by its stored index.
 */
package com.selveto.cartoon.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.service.DownloadService;
import com.selveto.cartoon.ui.DownloadOperateActivity;

final class DownloadItemClickListener
  implements AdapterView.OnItemClickListener
{
  final DownloadView view;

  DownloadItemClickListener(DownloadView view)
  {
    this.view = view;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View row, int position, long id)
  {
    Log.w("yang", "onclick..." + this.view.editMode);
    if (this.view.editMode)
    {
      Log.w("yang", "ddddd");
      ImageView selectIcon = (ImageView)row.findViewById(R.id.select_icon2);
      if (!((Episode)this.view.episodes.get(position)).isChoice())
      {
        selectIcon.setImageResource(R.drawable.download_cb_focus);
        ((Episode)this.view.episodes.get(position)).setChoice(true);
        ((Episode)this.view.episodes.get(position)).setCoverUrl(position + "");
        Log.w("yang", "true");
        DownloadView.selectedCount++;
      }
      else
      {
        selectIcon.setImageResource(R.drawable.download_cb_normal);
        ((Episode)this.view.episodes.get(position)).setChoice(false);
        ((Episode)this.view.episodes.get(position)).setCoverUrl(position + "");
        Log.w("yang", "false");
        DownloadView.selectedCount--;
      }
      // A positive count shows the selector background; zero or below shows the focus one.
      if (DownloadView.selectedCount > 0)
      {
        DownloadOperateActivity.editButton.setBackgroundResource(R.drawable.discovery_del_selector);
      }
      else
      {
        DownloadOperateActivity.editButton.setBackgroundResource(R.drawable.discovery_del_focus);
      }
      return;
    }
    Log.w("yang", position + "");
    ImageView statusIcon = (ImageView)row.findViewById(R.id.status_icon3);
    String name = ((Episode)this.view.episodes.get(position)).getName();
    String mname = ((Episode)this.view.episodes.get(position)).getMname();
    Episode episode = this.view.database.findEpisode(name, mname);
    episode.setCoverUrl(position + "");
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putSerializable("ep", episode);
    intent.putExtras(bundle);
    // An index of 0 sends pauseAction; index 7 falls through both branches and nothing is sent,
    // while every other index sends startAction.
    if (episode.getIndex() == 0)
    {
      Log.w("yang", "pause.");
      statusIcon.setImageResource(R.drawable.download_load);
      intent.setAction(DownloadService.pauseAction);
      this.view.context.sendBroadcast(intent);
      return;
    }
    if ((episode.getIndex() != 0) && (episode.getIndex() != 7))
    {
      Log.w("yang", "start...");
      statusIcon.setImageResource(R.drawable.wait);
      // If an episode is in state 0 or 7, a toast says only one episode downloads at a time, but
      // the start broadcast is still sent.
      if ((this.view.database.hasEpisodeInState(0)) || (this.view.database.hasEpisodeInState(7))) {
        Toast.makeText(this.view.context, "每次只支持单集下载哦", Toast.LENGTH_SHORT).show();
      }
      intent.setAction(DownloadService.startAction);
      this.view.context.sendBroadcast(intent);
    }
  }
}
