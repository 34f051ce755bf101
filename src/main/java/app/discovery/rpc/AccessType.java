package app.discovery.rpc;

/**
 * How a service may be reached, as SearchCriteria.access holds it: 0 allows plain links, SECURE_ONLY
 * only secure ones.
 */
public enum AccessType {
    /**
     * The only named value. A plain link is 0, which has no constant.
     */
    SECURE_ONLY(1);

    private final int value;

    AccessType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
