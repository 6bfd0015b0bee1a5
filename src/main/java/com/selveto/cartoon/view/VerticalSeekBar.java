/*
 * A SeekBar drawn a quarter turn round so it fills from bottom to top, reporting to a
 * BannerCallback. Measuring and size changes hand the superclass swapped width and height, and
 * onDraw rotates the canvas to match. Touches are handled here: trackTouchEvent turns the touch
 * height into progress, places the thumb and calls selectPage, and lifting or cancelling calls
 * reload.
 */
package com.selveto.cartoon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
    /**
     * Kept because trackTouchEvent and onProgressRefresh place the thumb themselves;
     * trackTouchEvent needs it non-null.
     */
    public Drawable mThumb;
    public BannerCallback mOnSeekBarChangeListener;
    /**
     * Stops scrolling parents from taking the gesture once a drag is under way.
     */
    public void attemptClaimDrag() {
        if (getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true); }

    @Override
    public void onDraw(Canvas c) {
        // Together these map the superclass's point (x, y) to (y, height - x), so progress 0 sits
        // at the bottom.
        c.rotate(-90f);
        c.translate(-getHeight(), 0f);
        super.onDraw(c);
    }

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with swapped dimensions, since the bar is drawn rotated
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Swaps back, so a bar the superclass measures 300 by 40 reports 40 wide and 300 tall.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    /**
     * A top of Integer.MIN_VALUE makes setThumbPos keep the thumb's current top and bottom.
     */
    public void onProgressRefresh(float scale, boolean fromUser) {
        if (mThumb != null) {
            setThumbPos(getHeight(), mThumb, scale, Integer.MIN_VALUE);
            invalidate();
        }
        if (null != mOnSeekBarChangeListener){
            int progress = getProgress();
            isPressed();
            mOnSeekBarChangeListener.selectPage(progress);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Width and height are swapped here too; the old size passes unchanged.
        super.onSizeChanged(h, w, oldw, oldh);
    }

	public void onStartTrackingTouch() {
		// The listener has no callback for the start of a drag
	}

	public void onStopTrackingTouch() {
		if (mOnSeekBarChangeListener != null)
            mOnSeekBarChangeListener.reload();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
        // A disabled bar consumes nothing; an enabled one returns true for every event.
        if (!((SeekBar) this).isEnabled()) return false;
        switch(e.getAction()) {
        case MotionEvent.ACTION_DOWN:
          setPressed(true);
          onStartTrackingTouch();
          trackTouchEvent(e);
          onSizeChanged(getWidth(), getHeight(), 0, 0);
          break;
        case MotionEvent.ACTION_MOVE:
        	trackTouchEvent(e);
          attemptClaimDrag();
          onSizeChanged(getWidth(), getHeight(), 0, 0);
          break;
        // ACTION_UP has no break, so it records the final position and then runs the cancel steps.
        case MotionEvent.ACTION_UP:
        	trackTouchEvent(e);
        case MotionEvent.ACTION_CANCEL:
          onStopTrackingTouch();
          setPressed(false);
          invalidate();
          onSizeChanged(getWidth(), getHeight(), 0, 0);
          break;
      
        }
        return true;
    }
	
	 /**
	  * Takes a BannerCallback, so it overloads SeekBar's listener setter and leaves SeekBar's own
	  * listener untouched.
	  */
	 public void setOnSeekBarChangeListener(BannerCallback listener) {
        mOnSeekBarChangeListener = listener;
    }

    @Override
    public void setThumb(Drawable thumb){
        mThumb = thumb;
        super.setThumb(thumb);
    }
    
    @Override
    public void setThumbOffset(int thumbOffset){
        super.setThumbOffset(thumbOffset);
    }

/**
 * Places the thumb along the unrotated frame: length 400, no padding, a 40-pixel thumb, offset 0
 * and scale 0.5 give left 180 and right 220.
 */
public void setThumbPos(int length, Drawable thumb, float scale, int top) {
    int available = length - getPaddingLeft() - getPaddingRight();
    int thumbWidth = thumb.getIntrinsicWidth();
    int thumbHeight = thumb.getIntrinsicHeight();
    int left = (int) ((available - thumbWidth + getThumbOffset() * 2) * scale);
    int bottom;
    if (top == Integer.MIN_VALUE) {
        Rect bounds = thumb.getBounds();
        top = bounds.top;
        bottom = bounds.bottom;
    } else {
        bottom = top + thumbHeight;
    }
    thumb.setBounds(left, top, thumbWidth + left, bottom);
}

public void trackTouchEvent(MotionEvent event) {
    int height = getHeight();
    // 滚动条高度
    int trackHeight = height - getPaddingBottom() - getPaddingTop();
    int y = (int) event.getY();
    float f;
    // Progress runs up from the bottom of the track: height 500, paddings 50 and y 150 give (500 -
    // 50 - 150) / 400 = 0.75, or 75 of a max of 100.
    if (y > height - getPaddingBottom())
    	// 底部对齐
        f = 0.0F;
    else if (y < getPaddingTop())
    	// 顶部对齐
        f = 1.0F;
    else
        f = (float) (height - getPaddingBottom() - y) / trackHeight;
    setProgress(Math.round(f * getMax()));
    setThumbPos(getHeight(),mThumb, f, 0);
    // The framework's own progress hook is not reachable from here, so the drag is reported
    // directly.
    if (mOnSeekBarChangeListener != null) {
        mOnSeekBarChangeListener.selectPage(getProgress());
    }
}
    
}
