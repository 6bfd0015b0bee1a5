/*
 * Sends a tap on the search results footer to DeEditText.onLastItemVisible, so tapping the footer
 * and scrolling to the end share one paging path.
 */
package com.selveto.cartoon.view;

import android.view.View;

/**
 * A tap on the results footer loads the next page, as reaching the last result does.
 */
final class SearchFooterClickListener
  implements View.OnClickListener
{
  final DeEditText editText;

  SearchFooterClickListener(DeEditText editText)
  {
    this.editText = editText;
  }

  @Override
  public final void onClick(View v)
  {
    this.editText.onLastItemVisible();
  }
}
