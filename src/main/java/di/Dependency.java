package di;

/**
 * What a component needs from its container: one instance of a type (required) or every
 * instance contributed into that type's set (setOf).
 */
public final class Dependency {
    private final Class<?> type;
    private final boolean set;

    private Dependency(Class<?> type, boolean set) {
        this.type = type;
        this.set = set;
    }

    /**
     * Must be provided by exactly one non-set component, or the container constructor throws.
     */
    public static Dependency required(Class<?> type) {
        return new Dependency(type, false);
    }

    /**
     * Never checked at construction; it may resolve to an empty set.
     */
    public static Dependency setOf(Class<?> type) {
        return new Dependency(type, true);
    }

    Class<?> getType() {
        return type;
    }

    boolean isSet() {
        return set;
    }
}
