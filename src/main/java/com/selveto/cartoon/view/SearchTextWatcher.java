/*
 * Drives live search from the edit text. Each change resets the page to "1", toggles the clear
 * icon while the field is focused, switches the shared search button between search and cancel,
 * and runs a search when the dropdown is enabled.
 */
package com.selveto.cartoon.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.selveto.cartoon.ui.SearchActivity;

final class SearchTextWatcher
  implements TextWatcher
{
  final DeEditText editText;

  SearchTextWatcher(DeEditText editText)
  {
    this.editText = editText;
  }

  @Override
  public final void afterTextChanged(Editable s)
  {
    // Emptying the field turns the dropdown back on, so the next typed text starts a search again.
    if (s.length() == 0) {
      this.editText.setDropdownEnabled(true);
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    this.editText.pageNumber = "1";
    String text = "" + this.editText.getText();
    if (this.editText.focused) {
      this.editText.setClearIconVisible(s.length() > 0);
    }
    if (s.length() > 0) {
      SearchActivity.searchButton.setText("搜索");
    } else {
      SearchActivity.searchButton.setText("取消");
    }
    if (this.editText.dropdownEnabled)
    {
      this.editText.search(text, 1, "1", "1");
    }
  }
}
