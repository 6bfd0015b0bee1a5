package com.selveto.cartoon.view;

import android.view.View;

/**
 * A tap on the results footer loads the next page, as reaching the last result does.
 */
final class SearchFooterClickListener
  implements View.OnClickListener
{
  final DeEditText editText;

  SearchFooterClickListener(DeEditText paramDeEditText)
  {
    this.editText = paramDeEditText;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.editText.onLastItemVisible();
  }
}
