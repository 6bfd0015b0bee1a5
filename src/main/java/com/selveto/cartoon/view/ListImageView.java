/*
 * Shows up to three cropped images in a row. In multi-image mode, read from attribute index 0 and
 * on by default, onMeasure splits the given width into 1/8, 6/8 and 1/8 with a height of
 * one-eighth plus a 2 dp border, and onLayout places the three children side by side at those
 * sizes; otherwise only the left image shows, full width and half as tall. onLayout uses the sizes
 * onMeasure stored, so it depends on a measure having run first.
 */
package com.selveto.cartoon.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selveto.cartoon.R;

public class ListImageView extends ViewGroup {
	private boolean multiImage = true; // 是否是多图模式
	private float leftWidth;
	private float centerWidth;
	private float rightWidth;
	private float height;
	/**
	 * 180 dp only until the first measure replaces it with half the width.
	 */
	private float fallbackHeight= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());
	private int borderWidth=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()); // 边框宽度
	private ImageView leftImage, midImage, rightImage;
	/**
	 * Display width from initViews, then replaced by the measured width on every measure.
	 */
	private float screenWidth;
	
	public ListImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.ListImageView);
		multiImage = mTypedArray.getBoolean(0, true); // 默认是多图
		mTypedArray.recycle();
		initViews(context);
	}
	
	public ListImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.ListImageView);
		multiImage = mTypedArray.getBoolean(0, true);
		mTypedArray.recycle();
		initViews(context);
	}
	
	/**
	 * 初始化View
	 */
	private void initViews(Context context){
		this.setBackgroundColor(Color.WHITE);
		leftImage = new ImageView(context);
		rightImage = new ImageView(context);
		midImage = new ImageView(context);
		leftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		midImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		rightImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		leftImage.setBackgroundColor(Color.WHITE);
		rightImage.setBackgroundColor(Color.WHITE);
		midImage.setBackgroundColor(Color.WHITE);
		
		// Children are added left, middle, right; the context must be an Activity, since the
		// screen width is read through its window manager.
		this.addView(leftImage);
		this.addView(midImage);
		this.addView(rightImage);
		
		// 获取屏幕宽度
		screenWidth=((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		if (multiImage) {
			LayoutParams lLeft = leftImage.getLayoutParams();
			LayoutParams lRight = rightImage
					.getLayoutParams();
			LayoutParams lCenter = midImage.getLayoutParams();

			// The float sizes are truncated to whole pixels.
			lLeft.width = (int) leftWidth;
			lLeft.height = (int) height;
			lRight.width = (int) rightWidth;
			lRight.height = (int) height;
			lCenter.width = (int) centerWidth;
			lCenter.height = lRight.height;

			leftImage.setLayoutParams(lLeft);
			rightImage.setLayoutParams(lRight);
			midImage.setLayoutParams(lCenter);

			// Side by side: left, centre, right.
			leftImage.layout(0, 0, lLeft.width, lLeft.height);
			// The right image starts where the left and middle widths end.
			rightImage.layout(lLeft.width + lCenter.width, 0, lLeft.width + lCenter.width + lRight.width, lRight.height);
			midImage.layout(lLeft.width, 0, lLeft.width + lCenter.width, lCenter.height);
		} else {
			// Single mode hides the middle and right images on every layout pass.
			midImage.setVisibility(View.GONE);
			rightImage.setVisibility(View.GONE);
			LayoutParams l = leftImage.getLayoutParams();
			l.width=(int)screenWidth;
			l.height=(int)fallbackHeight;
			leftImage.setLayoutParams(l);
			leftImage.layout(0, 0, l.width, l.height);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		screenWidth = MeasureSpec.getSize(widthMeasureSpec);
		fallbackHeight=screenWidth/2;
		
		if (multiImage) {
			// A width of 720 gives 90, 540 and 90, and a height of 90 plus the border in pixels.
			leftWidth = screenWidth / 8;
			centerWidth = screenWidth * 6 / 8;
			rightWidth = screenWidth / 8;
			height=leftWidth+borderWidth;
			setMeasuredDimension((int)screenWidth, (int) height);
		} else {
			setMeasuredDimension((int)screenWidth, (int)fallbackHeight);
		}
	}
	
}
