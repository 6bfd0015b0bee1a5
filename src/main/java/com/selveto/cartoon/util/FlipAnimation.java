/*
 * Flips a view in 3D about its vertical axis through a given pivot, with a default length of 800
 * ms. Each frame first reports progress to an optional ProgressListener, then builds the frame's
 * matrix with the Camera that initialize creates, so initialize must run before any frame is
 * drawn.
 */
package com.selveto.cartoon.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation {

    private final boolean reverse;
    private final float pivotX;
    private final float pivotY;
    private Camera camera;
    private ProgressListener listener;

    public FlipAnimation(float pivotX, float pivotY, boolean reverse) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.reverse = reverse;
        setDuration(800);
    }

    public final void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void applyTransformation(float time,
            Transformation transformation) {
        // Progress goes out before the matrix is built, so the listener sees each frame's time
        // even if the transform step fails.
        if (listener != null) {
            listener.onProgress(time);
        }

        float startAngle = 0.0F;
        float endAngle = 0.0F;
        if (reverse) {
            startAngle = 0.0F;
            endAngle = 180.0F;
        } else if (!reverse) {
            startAngle = 360.0F;
            endAngle = 180.0F;
        }
        // With reverse set, time 0.75 gives 135 degrees; without it, 360 - 180 * 0.75 = 225.
        float angle = startAngle + (endAngle - startAngle) * time;
        if (time > 0.5F) {
            // In the second half the angle drops by 180 and heads back toward 0. So 135 becomes
            // -45, and 225 becomes 45.
            angle -= 180.0F;
        }
        // The depth is 0 at both ends and peaks at 155 when time is 0.5. At time 0.25 it is 310 *
        // 0.25 = 77.5, so the view recedes mid-flip.
        float z = 310F * (0.5F - Math.abs(0.5F - time));
        Matrix matrix = transformation.getMatrix();
        // Saving and restoring keeps the translate and rotate from piling up across frames on the
        // shared Camera.
        camera.save();
        camera.translate(0.0F, 0.0F, z);
        camera.rotateY(angle);
        camera.getMatrix(matrix);
        camera.restore();
        // The rotation matrix turns about the origin, so shifting by the pivot before and after
        // moves the rotation centre to (pivotX, pivotY).
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
    }

    @Override
    public final void initialize(int width, int height, int parentWidth,
            int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // applyTransformation uses this Camera without a null check.
        camera = new Camera();
    }
}
