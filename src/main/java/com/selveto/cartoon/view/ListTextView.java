/*
 * A TextView that cuts its text to a width shared through DecodeApplication.listTextWidth and ends
 * a cut text with "...". Each measure with a nonzero width stores it there, so every instance cuts
 * to the width last measured by any of them.
 */
package com.selveto.cartoon.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.selveto.cartoon.config.DecodeApplication;

public class ListTextView extends TextView {

	float textWidth=0;
	int measuredWidth=0;
	
	public ListTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ListTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measuredWidth=View.MeasureSpec.getSize(widthMeasureSpec);
		if (measuredWidth!=0) {
			DecodeApplication.listTextWidth=measuredWidth;
		}
	}
	
	/**
	 * Sums the rounded-up width of each character and keeps only those before the index where the
	 * sum reaches the limit: a limit of 100 with 30-pixel characters stops at index 3, giving
	 * three characters plus "...".
	 */
	@Override
	public void setText(CharSequence text, BufferType type) {
		// A null text clears the view, as TextView treats it.
		String content=text == null ? "" : text.toString();
		TextPaint mPaint=getPaint();
		int maxLength=content.length();
		if (content!=null&&content.length()>0) {
			float[] width = new float[maxLength];
			mPaint.getTextWidths(content, width);
			int calculatedWidth=0;
			for (int i = 0; i < maxLength; i++) {
				calculatedWidth+= (int) Math.ceil(width[i]);
				if (calculatedWidth >= 1 * DecodeApplication.listTextWidth) {
					maxLength = i;
					break;
				}
			}
		}
		String result=content.substring(0, maxLength);
		if (result==null||result.equals("")) {
			result=content.substring(0, maxLength);
		}else if (maxLength < content.length()) {
			// Only a cut text gets the ellipsis.
			result+="...";
		}
		
		super.setText(result, type);
	}
	
}
