package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Facebook's app events logger (ad attribution; not served): events go to the log.
 */
public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Logs instead of uploading.
     */
    public void logEvent(String name, Bundle params) {
        Log.d("AppEventsLogger", name + " " + params);
    }
}
