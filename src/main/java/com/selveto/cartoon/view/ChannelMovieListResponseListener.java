package com.selveto.cartoon.view;

import android.app.Activity;

import com.android.volley.Response;
import com.selveto.cartoon.api.ResponseParser;
import com.selveto.cartoon.util.CartoonUtils;
import com.selveto.cartoon.util.TextFader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Type "2" replaces the movie list and ends the pull refresh. Any other type appends to the list
 * and resets the footer.
 */
final class ChannelMovieListResponseListener
  implements Response.Listener<JSONArray>
{
  final ChannelMovieListItemView view;
  private final String type;

  ChannelMovieListResponseListener(ChannelMovieListItemView paramChannelMovieListItemView, String paramString)
  {
    this.view = paramChannelMovieListItemView;
    this.type = paramString;
  }

  @Override
  public final void onResponse(JSONArray paramJSONArray)
  {
    for (int i = 0; i < paramJSONArray.length(); i++)
    {
      try
      {
        Object localObject = paramJSONArray.get(i);
        List localList;
        // A null or empty-string entry becomes an empty list, so it takes the "nothing new" path.
        if ((localObject != null) && (!localObject.equals("")))
        {
          JSONObject localJSONObject = paramJSONArray.getJSONObject(i);
          // The page is kept so a later reload continues from it.
          this.view.page = localJSONObject.getString("page");
          localList = ResponseParser.parseItemList(localJSONObject.getJSONArray("obj"));
        }
        else
        {
          localList = new ArrayList<>();
        }
        if (this.type.equals("2"))
        {
          // An empty refresh shows a no-update message and leaves the current movies as they are.
          if (localList.size() <= 0)
          {
            this.view.updatedTimeView.setText(this.view.context.getString(2131165334));
            TextFader.fadeInOut(this.view.updatedTimeView);
          }
          else
          {
            // The count goes into the format string, so 12 items put 12 in the text.
            this.view.updatedTimeView.setText(String.format(this.view.context.getString(2131165335), new Object[] { Integer.valueOf(localList.size()) }));
            TextFader.fadeInOut(this.view.updatedTimeView);
            // The list is refilled in place so the adapter keeps pointing at it.
            if (this.view.movies == null)
            {
              this.view.movies = localList;
            }
            else
            {
              this.view.movies.clear();
              this.view.movies.addAll(localList);
            }
            this.view.adapter.notifyDataSetChanged();
            // Only a non-empty refresh is saved, under the category id.
            CartoonUtils.saveCellPageId((Activity)this.view.context, paramJSONArray.toString(), this.view.category.getValue());
          }
          this.view.refreshView.onRefreshComplete();
        }
        else
        {
          // Appending needs movies to be non-null already. After the append the grid scrolls to
          // the last item, so 20 items give setSelection(19).
          if (localList.size() > 0)
          {
            this.view.movies.addAll(localList);
            this.view.adapter.notifyDataSetChanged();
            this.view.gridView.setSelection(-1 + this.view.movies.size());
            this.view.loadMoreText.setText(this.view.context.getResources().getString(2131165330));
          }
          else
          {
            this.view.loadMoreText.setText(this.view.context.getResources().getString(2131165331));
          }
          this.view.resetFooter();
          this.view.bottomLoadingAnim.stop();
          this.view.footerLayout.setVisibility(8);
        }
        // handler gets message 0 after every entry, including one that fails to parse.
        this.view.handler.sendEmptyMessage(0);
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        this.view.handler.sendEmptyMessage(0);
      }
    }
    // The reply, whatever it held, lets another load-more start.
    this.view.loadingMore = false;
    // With no movies at all, errorView becomes the grid's empty view.
    if (this.view.movies == null || this.view.movies.size() == 0) {
      this.view.gridView.setEmptyView(this.view.errorView);
    }
  }
}
