package supplier;

/**
 * Supplies an object on each call.
 */
public interface ObjectSupplier {
    /**
     * Each call may give a different object.
     */
    Object get();
}
