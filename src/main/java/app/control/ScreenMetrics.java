/*
 * Estimates the screen diagonal in inches as the pixel diagonal over densityDpi; 1080×1920 at 480
 * dpi gives about 4.59.
 */
package app.control;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenMetrics {
    public static double getDiagonalInches(Activity context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.sqrt(Math.pow(dm.widthPixels, 2.0d) + Math.pow(dm.heightPixels, 2.0d)) / dm.densityDpi;
    }
}
