/*
 * Centre-cropped ImageView whose measured width is taken from the width spec and whose height is
 * CartoonUtils.scaleSize(192, width). The 180 dp default and the display width read in init are
 * replaced on each measure.
 */
package com.selveto.cartoon.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.selveto.cartoon.util.CartoonUtils;

public class DeImgView extends ImageView {

    public DeImgView(Context context) {
        super(context);
        init(context);
    }

    public DeImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DeImgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The context must be an Activity, since the display width is read through its window manager.
     */
    private void init(Context context) {
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
    }

    private float imageHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());
    private float screenWidth;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        screenWidth = MeasureSpec.getSize(widthMeasureSpec);
        imageHeight = CartoonUtils.scaleSize(192, (int) screenWidth);
        setMeasuredDimension((int) screenWidth, (int)imageHeight);
    }
    

}
