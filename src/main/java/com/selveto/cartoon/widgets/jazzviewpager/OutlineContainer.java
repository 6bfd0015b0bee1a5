/*
 * A plain FrameLayout with only the Context constructor, so it is built in code rather than
 * inflated from a layout.
 */
package com.selveto.cartoon.widgets.jazzviewpager;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Frame a pager page may be wrapped in; the page is its first child.
 */
public class OutlineContainer extends FrameLayout {
	public OutlineContainer(Context context) {
		super(context);
	}
}
