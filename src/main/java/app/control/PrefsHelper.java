/*
 * Wraps the app-private "settings" SharedPreferences file behind a singleton. Each getter and
 * setter looks the file up again through the stored application context. Writes use apply, so
 * reads see them at once while the disk write finishes asynchronously.
 */
package app.control;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences store. getString never answers null: an unset key reads as "".
 */
public class PrefsHelper {

    private static PrefsHelper instance;
    private static Context appContext;

    public static PrefsHelper getInstance(Context context) {
        // Stores the application context rather than the caller's, so no activity is kept alive.
        // It is replaced on every call.
        appContext = context.getApplicationContext();

        if (instance == null) {
            instance = new PrefsHelper();
        }

        return instance;
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply gives no success result; a failed disk write goes unreported here.
        prefs().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
