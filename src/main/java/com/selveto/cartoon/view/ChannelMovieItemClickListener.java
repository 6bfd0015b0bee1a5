/*
 * Opens DetailActivity for a tapped movie in the channel grid. The tap position picks a Comic from
 * the view's movies list, and a Bundle with one string under "id" travels with the intent.
 */
package com.selveto.cartoon.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.ui.DetailActivity;

final class ChannelMovieItemClickListener
  implements AdapterView.OnItemClickListener
{
  Context context;
  final ChannelMovieListItemView view;

  public ChannelMovieItemClickListener(ChannelMovieListItemView view, Context context)
  {
    this.view = view;
    this.context = context;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
  {
    // position indexes movies directly, so grid positions must match list positions.
    Comic comic = (Comic)this.view.movies.get(position);
    Intent intent = new Intent();
    // The explicit class makes the intent go straight to DetailActivity, with no action set.
    intent.setClass(this.context, DetailActivity.class);
    Bundle bundle = new Bundle();
    // The "id" extra carries comic.getAuthor() as it stands.
    bundle.putString("id", comic.getAuthor());
    intent.putExtras(bundle);
    this.context.startActivity(intent);
  }
}
