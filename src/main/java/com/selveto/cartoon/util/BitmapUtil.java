/*
 * Writes bitmaps to PNG files, either at a given path or at a generated temporary path whose name
 * comes from the bitmap's generation id.
 */
package com.selveto.cartoon.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps to PNG files.
 */
public final class BitmapUtil {

    /**
     * Writes the bitmap to path, creating its folder. The file is replaced if it exists.
     */
    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        // getParentFile is null for a bare file name, and then there is no folder to create.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            // The stream is closed even when compress or flush throws.
            out.close();
        }
    }

    /**
     * Writes the bitmap to a PNG in the app's temporary folder and returns its path, or null on
     * failure.
     */
    public static String saveToFile(Bitmap bitmap) {
        // The name comes from the generation id, so saving the same unchanged bitmap again
        // overwrites the same file, while a modified bitmap gets a new name.
        String path = System.getProperty("java.io.tmpdir") + "/share_" + bitmap.getGenerationId() + ".png";
        try {
            saveBitmap(bitmap, path);
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
