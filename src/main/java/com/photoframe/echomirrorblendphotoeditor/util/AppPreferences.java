package com.photoframe.echomirrorblendphotoeditor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers when each cached item was last refreshed and for how long that refresh holds.
 */
public class AppPreferences {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /** True when no refresh is stored for the key, or the stored one is older than its period. */
    public boolean shouldRefresh(String key) {
        if (!prefs.contains(key + "_refreshed")) {
            return true;
        }
        long age = System.currentTimeMillis() - prefs.getLong(key + "_refreshed", 0);
        return age > prefs.getFloat(key + "_days", 0) * DAY_MILLIS;
    }

    /** Stores now as the key's refresh, valid for the given days (0.5 is half a day). */
    public void markRefreshed(String key, float days) {
        prefs.edit()
                .putLong(key + "_refreshed", System.currentTimeMillis())
                .putFloat(key + "_days", days)
                .apply();
    }
}
