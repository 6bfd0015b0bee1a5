/*
 * A LinearLayout that, when built from XML, inflates schedule_item_layout into itself so that
 * layout's views become its children.
 */
package com.selveto.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.selveto.cartoon.R;

public class ScheduleItemView extends LinearLayout {
	
	Context context;
	
	public ScheduleItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context; 
		
		LayoutInflater.from(context).inflate(R.layout.schedule_item_layout, this);
	}
}
