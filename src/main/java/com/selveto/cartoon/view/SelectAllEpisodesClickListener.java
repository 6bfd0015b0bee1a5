/*
 * Applies the select-all state to a DownloadView's episodes, sets the static selectedCount that
 * the rest of the download screen reads, refreshes the adapter and switches
 * DownloadOperateActivity's edit button between its two backgrounds.
 */
package com.selveto.cartoon.view;

import android.view.View;

import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.ui.DownloadOperateActivity;

/**
 * Select-all toggle. It applies the current allSelected value to every row, then flips the flag
 * for the next tap.
 */
final class SelectAllEpisodesClickListener
  implements View.OnClickListener
{
  final DownloadView view;

  SelectAllEpisodesClickListener(DownloadView view)
  {
    this.view = view;
  }

  @Override
  public final void onClick(View v)
  {
    for (int i = 0; i < this.view.episodes.size(); i++)
    {
      ((Episode)this.view.episodes.get(i)).setChoice(this.view.allSelected);
    }
    // The count is set outright to match the flags: for 5 rows, 5 when all are chosen, otherwise
    // 0.
    if (this.view.allSelected)
    {
      DownloadView.selectedCount = this.view.episodes.size();
    }
    else
    {
      DownloadView.selectedCount = 0;
    }
    this.view.allSelected = !this.view.allSelected;
    // The adapter is handed the same list again so its rows redraw with the new choice flags.
    this.view.adapter.setEpisodes(this.view.episodes);
    // The button background follows the count, not the flag: with 0 episodes the count stays 0
    // even when all are chosen, so the focus background is shown.
    if (DownloadView.selectedCount > 0)
    {
      DownloadOperateActivity.editButton.setBackgroundResource(R.drawable.discovery_del_selector);
      return;
    }
    DownloadOperateActivity.editButton.setBackgroundResource(R.drawable.discovery_del_focus);
  }
}
