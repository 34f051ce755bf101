/*
 * Callback receiving a non-null data string and its symbology identifier.
 */
package base;

import androidx.annotation.RecentlyNonNull;

public interface ResultCallback {
    void onResult(@RecentlyNonNull String data, @RecentlyNonNull String symbologyIdentifier);
}
