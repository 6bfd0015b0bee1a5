/*
 * Handles a failed search request by printing the error, clearing DeEditText's shared loadingMore
 * flag so another page request may start, and showing a short toast in the edit text's context.
 */
package com.selveto.cartoon.view;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed search: the next page may be asked for again.
 */
final class SearchFailureCallback
  implements Response.ErrorListener
{
  final DeEditText editText;

  SearchFailureCallback(DeEditText editText)
  {
    this.editText = editText;
  }

  @Override
  public final void onErrorResponse(VolleyError error)
  {
    error.printStackTrace();
    this.editText.loadingMore = false;
    Toast.makeText(this.editText.context, "获取网络数据异常，请稍后再试..", Toast.LENGTH_SHORT).show();
  }
}
