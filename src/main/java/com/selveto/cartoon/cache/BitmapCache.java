package com.selveto.cartoon.cache;

import android.graphics.Bitmap;
import android.support.v4.c.f;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley ImageLoader cache built on the inherited methods.
 */
public final class BitmapCache extends f implements ImageLoader.ImageCache {
    public final void flushAll() {
        b();
        c();
        a();
    }

    @Override
    public final Bitmap getBitmap(String str) {
        // The cast relies on putBitmap being the only way entries get stored.
        return (Bitmap) a(str);
    }

    @Override
    public final void putBitmap(String str, Bitmap bitmap) {
        a(str, bitmap);
    }
}
