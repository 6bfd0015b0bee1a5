/*
 * Applies a page of search results to DeEditText's shared state: results, the dropdownList tag,
 * resultAdapter, loadingMore and footerView. Items come from ResponseParser.parseItemList, and the
 * action string picks between a fresh list and appending to the one shown.
 */
package com.selveto.cartoon.view;

import android.text.TextUtils;

import com.android.volley.Response;
import com.selveto.cartoon.R;
import com.selveto.cartoon.api.ResponseParser;
import com.selveto.cartoon.config.DecodeApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * A page of search results. Action "1" starts a new result list for query and shows it; action "2"
 * appends the next page to the list already shown.
 */
final class SearchSuccessCallback
  implements Response.Listener<JSONArray>
{
  final DeEditText editText;
  final String action;
  final String query;

  SearchSuccessCallback(DeEditText editText, String action, int numResults, String query)
  {
    this.editText = editText;
    this.action = action;
    this.query = query;
  }

  @Override
  public final void onResponse(JSONArray response)
  {
    List items = ResponseParser.parseItemList(response);
    // Any action other than "1" takes the append path, not only "2".
    if (this.action.equals("1"))
    {
      // showResults needs an ArrayList, and the tag marks the results as the current text's.
      this.editText.results = new ArrayList(items);
      // Appending "" turns the Editable into a String for the tag.
      this.editText.dropdownList.setTag(this.editText.getText() + "");
      // Only a non-empty query with no results gets the not-found toast; an empty query with no
      // results shows the list silently.
      if ((items.size() == 0) && (!TextUtils.isEmpty(this.query))) {
        DecodeApplication.showToast(this.editText.context, "没能搜索到符合您需要的动漫");
      }
      this.editText.showResults(this.query);
    }
    else
    {
      this.editText.results.addAll(items);
      this.editText.resultAdapter.notifyDataSetChanged();
      // Clearing loadingMore lets the next page request start.
      this.editText.loadingMore = false;
      // The footer follows the size of this page alone: a page of 0 items gives R.string.no_more,
      // a page of 20 gives R.string.load_more.
      this.editText.footerView.setText(this.editText.context.getResources()
                                         .getString(items.size() > 0 ? R.string.load_more : R.string.no_more));
    }
  }
}
