package com.selveto.cartoon.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.ui.DetailActivity;

/**
 * Opens DetailActivity for the tapped movie.
 */
final class ChannelMovieItemClickListener
  implements AdapterView.OnItemClickListener
{
  Context context;
  final ChannelMovieListItemView view;

  public ChannelMovieItemClickListener(ChannelMovieListItemView paramChannelMovieListItemView, Context paramContext)
  {
    this.view = paramChannelMovieListItemView;
    this.context = paramContext;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // paramInt indexes movies directly, so grid positions must match list positions.
    Comic localComic = (Comic)this.view.movies.get(paramInt);
    Intent localIntent = new Intent();
    localIntent.setClass(this.context, DetailActivity.class);
    Bundle localBundle = new Bundle();
    // The "id" extra carries localComic.getAuthor() as it stands.
    localBundle.putString("id", localComic.getAuthor());
    localIntent.putExtras(localBundle);
    this.context.startActivity(localIntent);
  }
}
