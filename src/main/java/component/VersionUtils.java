package component;

import kotlin.KotlinVersion;

public final class VersionUtils {
    /**
     * Returns null when the KotlinVersion class is absent at runtime instead of letting
     * NoClassDefFoundError escape.
     */
    public static String getVersion() {
        try { return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) { return null; }
    }
}
