package app.control;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenMetrics {
    public static double getDiagonalInches(Activity context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double dInches = Math.sqrt(Math.pow((double) dm.widthPixels, 2.0d) + Math.pow((double) dm.heightPixels, 2.0d)) / ((double) dm.densityDpi);

        return dInches;
    }
}
