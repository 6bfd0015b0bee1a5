/*
 * A layout that shows the error screen. When it is built with a LoadCallback, the retry button
 * gets an ErrorRetryClickListener that is given this view and its retryListener.
 */
package com.selveto.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.selveto.cartoon.R;

/**
 * The error view which displays the error info.
 */
public class ErrorView extends RelativeLayout{

	Context context;
	LoadCallback retryListener;
	
	public ErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);	
		this.context = context;
		
		LayoutInflater.from(context).inflate(R.layout.fragment_error, this);
	}

	/**
	 * Only this constructor wires the retry button; the attribute constructor inflates the same
	 * layout without a click handler.
	 */
	public ErrorView(Context context, LoadCallback retryListener) {
		super(context);
		
		this.context = context;
		this.retryListener = retryListener;
		
		LayoutInflater.from(context).inflate(R.layout.fragment_error, this);
		
		findViewById(R.id.error_retry).setOnClickListener(new ErrorRetryClickListener(this));
	}
}
