package component;

import runtime.LanguageVersion;

public final class VersionUtils {
    /**
     * Returns null when the LanguageVersion class is absent at runtime instead of letting
     * NoClassDefFoundError escape.
     */
    public static String getVersion() {
        try { return LanguageVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) { return null; }
    }
}
