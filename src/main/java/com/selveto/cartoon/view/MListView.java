/*
 * A ListView that stops intercepting a gesture once its summed horizontal movement exceeds its
 * summed vertical movement, leaving horizontal swipes to its children; otherwise ListView decides.
 */
package com.selveto.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MListView extends ListView {

	private float lastX;

	private float lastY;

	private float totalDeltaX;

	private float totalDeltaY;

	public MListView(Context context) {
		super(context);
	}

	public MListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// Each new gesture starts the totals from zero.
			totalDeltaX = 0f;
			totalDeltaY = 0f;
			lastX = e.getX();
			lastY = e.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentX = e.getX();
			float currentY = e.getY();
			float deltaX = currentX - lastX;
			float deltaY = currentY - lastY;

			// Absolute values are summed, so back-and-forth movement still counts toward the
			// totals.
			totalDeltaX += Math.abs(deltaX);
			totalDeltaY += Math.abs(deltaY);

			lastX = currentX;
			lastY = currentY;
			if (totalDeltaX > totalDeltaY) {
				return false;
			}

			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(e);
	}
}
