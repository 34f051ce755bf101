package filter;

/** Decides which apps may register restricted services; the platform may hold one. */
public interface PackageFilter {
    /**
     * True means the app may not register restricted services.
     */
    boolean isBlocked(String appId);
}
