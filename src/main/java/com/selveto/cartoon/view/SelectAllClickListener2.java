package com.selveto.cartoon.view;

import android.view.View;

import com.selveto.cartoon.bean.Episode;
import com.selveto.cartoon.ui.DownloadOperateActivity;

/**
 * Select-all toggle. It applies the current allSelected value to every row, then flips the flag
 * for the next tap.
 */
final class SelectAllClickListener2
  implements View.OnClickListener
{
  final DownloadView view;

  SelectAllClickListener2(DownloadView paramDownloadView)
  {
    this.view = paramDownloadView;
  }

  @Override
  public final void onClick(View paramView)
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
    this.view.adapter.setEpisodes(this.view.episodes);
    if (DownloadView.selectedCount > 0)
    {
      DownloadOperateActivity.editButton.setBackgroundResource(2130837627);
      return;
    }
    DownloadOperateActivity.editButton.setBackgroundResource(2130837625);
  }
}
