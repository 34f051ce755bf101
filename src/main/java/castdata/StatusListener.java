package castdata;

/**
 * Told, on the main looper, whether a CastClient connected to the cast device.
 */
public interface StatusListener {
    void onConnected();

    /**
     * Called instead of onConnected; statusCode tells why the connection failed.
     */
    void onConnectionFailed(int statusCode);
}
