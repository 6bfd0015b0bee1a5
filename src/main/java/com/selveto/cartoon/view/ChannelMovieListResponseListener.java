/*
 * Applies a channel movie reply in one of two modes chosen by type. Type "2" is a pull-to-refresh:
 * a non-empty page replaces the movies list, shows the update count and saves the reply under the
 * category value, while an empty one only shows the no-update text. Any other type is a load-more
 * that appends items, scrolls to the last one and hides the footer. Each entry sends message 0 to
 * the view's handler, parse errors included.
 */
package com.selveto.cartoon.view;

import android.app.Activity;
import android.view.View;

import com.android.volley.Response;
import com.selveto.cartoon.R;
import com.selveto.cartoon.api.ResponseParser;
import com.selveto.cartoon.util.CartoonUtils;
import com.selveto.cartoon.util.TextFader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ChannelMovieListResponseListener
  implements Response.Listener<JSONArray>
{
  final ChannelMovieListItemView view;
  /**
   * Compared by value with "2" to choose between refresh and load-more.
   */
  private final String type;

  ChannelMovieListResponseListener(ChannelMovieListItemView view, String type)
  {
    this.view = view;
    this.type = type;
  }

  @Override
  public final void onResponse(JSONArray response)
  {
    for (int i = 0; i < response.length(); i++)
    {
      try
      {
        Object entry = response.get(i);
        List items;
        // A null or empty-string entry yields an empty item list instead of being parsed, so it is
        // handled like a page with no items.
        if ((entry != null) && (!entry.equals("")))
        {
          JSONObject json = response.getJSONObject(i);
          // The page string is kept on the view; ListItemLoadListener passes it back to reload.
          this.view.page = json.getString("page");
          items = ResponseParser.parseItemList(json.getJSONArray("obj"));
        }
        else
        {
          items = new ArrayList<>();
        }
        if (this.type.equals("2"))
        {
          if (items.size() <= 0)
          {
            this.view.updatedTimeView.setText(this.view.context.getString(R.string.no_update));
            TextFader.fadeInOut(this.view.updatedTimeView);
          }
          else
          {
            this.view.updatedTimeView.setText(String.format(this.view.context.getString(R.string.update_count), items.size()));
            TextFader.fadeInOut(this.view.updatedTimeView);
            if (this.view.movies == null)
            {
              this.view.movies = items;
            }
            else
            {
              this.view.movies.clear();
              this.view.movies.addAll(items);
            }
            this.view.adapter.notifyDataSetChanged();
            CartoonUtils.saveCellPageId((Activity)this.view.context, response.toString(), this.view.category.getValue());
          }
          // The refresh indicator is closed whether or not new items came.
          this.view.refreshView.onRefreshComplete();
        }
        else
        {
          if (items.size() > 0)
          {
            this.view.movies.addAll(items);
            this.view.adapter.notifyDataSetChanged();
            // Selecting index size - 1 scrolls to the last item; after appending 5 items to 20, it
            // selects 24.
            this.view.gridView.setSelection(-1 + this.view.movies.size());
            this.view.loadMoreText.setText(this.view.context.getResources().getString(R.string.load_more_done));
          }
          else
          {
            this.view.loadMoreText.setText(this.view.context.getResources().getString(R.string.no_more));
          }
          this.view.resetFooter();
          this.view.bottomLoadingAnim.stop();
          this.view.footerLayout.setVisibility(View.GONE);
        }
        this.view.handler.sendEmptyMessage(0);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        this.view.handler.sendEmptyMessage(0);
      }
    }
    // The reply, whatever it held, lets another load-more start.
    this.view.loadingMore = false;
    if (this.view.movies == null || this.view.movies.size() == 0) {
      this.view.gridView.setEmptyView(this.view.errorView);
    }
  }
}
