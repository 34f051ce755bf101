package castimpl;

import castdata.ApplicationMetadata;

/**
 * What the cast service tells a cast client: the answers to its requests and the receiver's news.
 * Each listener takes what it needs.
 */
public interface CastServiceListener {
    /**
     * The device connection: SUCCESS, or the status code of the failure.
     */
    default void onConnectionResult(int statusCode) {
    }

    /**
     * The application that a launch or join connected to, told before the request's result.
     */
    default void onApplicationConnected(ApplicationMetadata metadata, String sessionId, String applicationStatus, boolean wasLaunched) {
    }

    /**
     * The application ended; the cast client clears its application.
     */
    default void onApplicationDisconnected(int statusCode) {
    }

    /**
     * The receiver's status: the application's status text, the volume (0 to 1) and mute.
     */
    default void onStatusChanged(String applicationStatus, double volume, boolean mute) {
    }

    /**
     * Only arrives for namespaces registered with the service.
     */
    default void onMessageReceived(String namespace, String message) {
    }

    /**
     * requestId is the id its request carried. The cast client ignores any id that has no waiting
     * handle.
     */
    default void onRequestResult(long requestId, int statusCode) {
    }
}
