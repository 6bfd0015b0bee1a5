/*
 * A LinearLayout that only stores its creating Context and adds no behaviour of its own.
 */
package com.selveto.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MovieTabLayout extends LinearLayout{

	private Context context;

	public MovieTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context; 
	}

}
