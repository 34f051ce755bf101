/*
 * Null-safe emptiness check for strings: true for null or zero length.
 */
package app.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
