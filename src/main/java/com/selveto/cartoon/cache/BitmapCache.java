/*
 * Volley ImageLoader cache held in memory as an LRU map from key to Bitmap, with an 8 MiB budget.
 * When a put pushes the total over that budget, the least recently used bitmaps are evicted first.
 */
package com.selveto.cartoon.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public final class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
    // Bounded by bitmap bytes, not by entry count.
    public BitmapCache() {
        super(8 * 1024 * 1024);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Bytes per row times rows: a 100 by 100 ARGB_8888 bitmap has 400-byte rows, so it counts
        // as 40000 of the 8388608-byte budget.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Drops every entry at once, freeing the whole budget.
     */
    public final void flushAll() {
        evictAll();
    }

    @Override
    public final Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public final void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
