/*
 * Lays out one centre-cropped ImageView across the full width the group is measured with, at a
 * height scaled from that width. onMeasure stores the width, and CartoonUtils.scaleSize(172,
 * width) as the height. onLayout then sizes the child from those two values and places it at the
 * top-left corner. The context must be an Activity.
 */
package com.selveto.cartoon.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selveto.cartoon.util.CartoonUtils;

public class DeImageView extends ViewGroup {

    @SuppressLint("Recycle")
    public DeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("Recycle")
    public DeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView);
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Starts at 180 dp converted to pixels; onMeasure replaces it, as it does the display width
     * read in init.
     */
    private float  imageHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());
    private float  screenWidth;
    private ImageView imageView;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = (int)screenWidth;
        layoutParams.height = (int) imageHeight;
        imageView.setLayoutParams(layoutParams);
        // The l, t, r and b bounds are not used; the child always fills the stored size from (0,
        // 0).
        imageView.layout(0, 0, layoutParams.width, layoutParams.height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        screenWidth = MeasureSpec.getSize(widthMeasureSpec);
        imageHeight = CartoonUtils.scaleSize(172, (int)screenWidth);
        setMeasuredDimension((int) screenWidth, (int)imageHeight);
    }
}
