/*
 * Receives animation progress; FlipAnimation passes its interpolated time.
 */
package com.selveto.cartoon.util;

public interface ProgressListener {
    public abstract void onProgress(float time);
}
