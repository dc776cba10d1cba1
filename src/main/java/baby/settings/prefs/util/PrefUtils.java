/*
 * Reads int values from the app's default shared preferences, giving the fallback when the key is
 * absent.
 */
package baby.settings.prefs.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the app's default shared preferences.
 */
public final class PrefUtils {
    /**
     * Private, so the class is used only through its static method.
     */
    private PrefUtils() {
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }
}
