/*
 * An EditText that shows a clear icon at its right end while it has focus and holds text, and
 * empties itself when a touch is released on that icon. The attribute constructor keeps any right
 * drawable set in the layout, or else loads a fallback resource, then hooks focus, key and
 * text-change callbacks. onFocusChange and the text watcher decide visibility through
 * setClearIconVisible, and onTouchEvent hit-tests the icon's horizontal strip.
 */
package com.selveto.cartoon.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.selveto.cartoon.R;

public class DefinitionEditText extends EditText implements View.OnFocusChangeListener, View.OnKeyListener {

	private Drawable clearDrawable;
	TextClearListener listener = null;
	public boolean focused;
	Context context;
	
	public DefinitionEditText(Context context,AttributeSet attrs) {
		super(context, attrs, android.R.attr.editTextStyle);
		this.context = context;
		
		// getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand
		// drawable.
		clearDrawable = getCompoundDrawables()[2];
		
		if (clearDrawable == null) {			
			clearDrawable = getResources().getDrawable(R.drawable.search_clear);
		}
		
		// Bounds start 20 px left of the origin: a 48-px wide icon spans x from -20 to 28.
		clearDrawable.setBounds(-20, 0, clearDrawable.getIntrinsicWidth() - 20, clearDrawable.getIntrinsicHeight());
		
		// Starts hidden; focus and text changes show it later.
		setClearIconVisible(false);

		setOnFocusChangeListener(this);
		setOnKeyListener(this);

		addTextChangedListener(textWatcher);
	}

	/**
	 * This constructor only calls super, so no clear icon, listeners or text watcher are set up.
	 */
	public DefinitionEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected final void setClearIconVisible(boolean visible) {
		Drawable icon = visible ? clearDrawable : null;
		// The other three drawables are passed back unchanged, so only the right one is swapped.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], icon, getCompoundDrawables()[3]);
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.focused = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A non-null right drawable means the icon is showing, so taps are only tested while it is
		// visible.
		if (getCompoundDrawables()[2] != null) {
			
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Only x is checked: with width 600, right padding 10 and a 48-px icon, a release
				// between x 542 and 590 clears the text.
				boolean touchable = (event.getX() > (getWidth() - getPaddingRight() - 
						clearDrawable.getIntrinsicWidth())) && 
						(event.getX() < (getWidth() - getPaddingRight()));
						
				if (touchable) {
					this.setText("");
				}
			}
		}
		
		// 进行默认实现
		return super.onTouchEvent(event);
	}

	/**
	 * Field initializers run before the constructor body, so this watcher already exists when the
	 * constructor registers it.
	 */
	TextWatcher textWatcher = new ClearTextWatcher(this);

}
