/*
 * Static helpers over private SharedPreferences files. Boolean flags read back as true when
 * absent, so clearing a flag writes false, and strings can be stored too. Each write uses commit,
 * which writes at once on the calling thread.
 */
package com.selveto.cartoon.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtil {
    public static void resetGuideFlag(Context context) {
        // The store and key are fixed here. Clearing this flag is the same as clearFlag(context,
        // "flat", "guid").
        SharedPreferences sp = context.getSharedPreferences("guid", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("flat", false);
        editor.commit();
    }

    public static void clearFlag(Context context, String key, String store) {
        SharedPreferences sp = context.getSharedPreferences(store, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, false);
        editor.commit();
    }

    public static void saveString(Context context, String key,
            String store, String value) {
        SharedPreferences sp = context.getSharedPreferences(store,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static boolean getFlag(Context context, String key, String store) {
        SharedPreferences sp = context.getSharedPreferences(
                store, Context.MODE_PRIVATE);
        // A key never written reads as true. Only the two clearing methods here set a flag to
        // false.
        return sp.getBoolean(key, true);
    }
}
