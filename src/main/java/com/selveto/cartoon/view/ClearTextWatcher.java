/*
 * Re-evaluates DefinitionEditText's clear icon on every edit; the before and after callbacks do
 * nothing.
 */
package com.selveto.cartoon.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows DefinitionEditText's clear icon while it is focused and holds text.
 */
final class ClearTextWatcher implements TextWatcher {
	final DefinitionEditText editText;

	ClearTextWatcher(DefinitionEditText editText) {
		this.editText = editText;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// focused belongs to DefinitionEditText, so an unfocused field keeps the icon hidden even
		// when it holds text.
		editText.setClearIconVisible(editText.focused && s.length() > 0);
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
