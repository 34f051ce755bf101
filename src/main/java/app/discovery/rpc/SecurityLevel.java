package app.discovery.rpc;

/**
 * A service's security flags, as SearchCriteria.security holds them: DEFAULT is none; LOCAL keeps a
 * service to its own device, SECURE asks for a secure link and RESTRICTED lets only allowed apps
 * register it.
 */
public enum SecurityLevel {
    /**
     * The values are distinct bits; for example, LOCAL with SECURE makes 3.
     */
    DEFAULT(0),
    LOCAL(1),
    SECURE(2),
    RESTRICTED(4);

    private final int value;

    SecurityLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
