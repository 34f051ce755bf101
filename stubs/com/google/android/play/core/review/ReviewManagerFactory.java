package com.google.android.play.core.review;

import android.content.Context;

/**
 * Stand-in for the Play in-app review API (not served): gives the review manager.
 */
public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
