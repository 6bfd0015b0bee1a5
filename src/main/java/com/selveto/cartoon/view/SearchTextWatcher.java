package com.selveto.cartoon.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.selveto.cartoon.ui.SearchActivity;

/**
 * Drives the search box: clear icon, button label and live suggestions.
 */
final class SearchTextWatcher
  implements TextWatcher
{
  final DeEditText editText;

  SearchTextWatcher(DeEditText paramDeEditText)
  {
    this.editText = paramDeEditText;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    // Emptying the text turns suggestions back on.
    if (paramEditable.length() == 0) {
      this.editText.setDropdownEnabled(true);
    }
    if (this.editText.popupHelper != null) {
      SearchCallback localPopupHelper = this.editText.popupHelper;
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    if (this.editText.popupHelper != null) {
      SearchCallback localPopupHelper = this.editText.popupHelper;
    }
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Every edit resets paging to page "1".
    this.editText.pageNumber = "1";
    String str = "" + this.editText.getText();
    // The clear icon is changed only while focused, and it shows when there is text.
    if (this.editText.focused) {
      this.editText.setClearIconVisible(paramCharSequence.length() > 0);
    }
    // The button reads "搜索" while there is text and "取消" when the box is empty.
    if (paramCharSequence.length() > 0) {
      SearchActivity.searchButton.setText("搜索");
    } else {
      SearchActivity.searchButton.setText("取消");
    }
    // Suggestions are requested on every change while the dropdown is enabled, using the full
    // current text.
    if (this.editText.dropdownEnabled)
    {
      this.editText.search(str, 1, "1", "1");
      if (this.editText.popupHelper != null) {
        SearchCallback localPopupHelper = this.editText.popupHelper;
      }
    }
  }
}
