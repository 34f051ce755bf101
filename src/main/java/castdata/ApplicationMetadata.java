/*
 * Holds an application id and display name as an immutable pair, handed from the cast service's
 * onApplicationConnected into the connection result.
 */
package castdata;

/**
 * The receiver application a client launched or joined.
 */
public final class ApplicationMetadata {
    private final String applicationId;
    private final String name;

    public ApplicationMetadata(final String applicationId, final String name) {
        this.applicationId = applicationId;
        this.name = name;
    }

    public String getApplicationId() {
        return this.applicationId;
    }

    public String getName() {
        return this.name;
    }
}
