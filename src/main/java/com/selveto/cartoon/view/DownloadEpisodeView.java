/*
 * A LinearLayout that only passes its layout attributes to the parent; none of its fields are read
 * in this code.
 */
package com.selveto.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class DownloadEpisodeView extends LinearLayout {
	private final int maxSize = 40;
	private Map cache = new HashMap();
	public int position = 0;
	
	public DownloadEpisodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
