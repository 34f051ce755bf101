package app.registrar;

/**
 * An explorer: it finds devices by one means (getId() names it) and reports them to the
 * DeviceExplorerListener it was made with; DiscoveryManager drives it through these events.
 */
public interface DeviceListener {
    /**
     * Explorers are stored and removed by this id, so it must be unique and must not change while
     * the explorer is registered.
     */
    String getId();

    void onStarted();

    void onSearchStarted();

    /** Discoverable (true) or not. */
    void onStateChanged(boolean discoverable);

    void onSearchStopped();

    /** This device's services that were added or removed since the last announcement. */
    void onDevicesChanged(DeviceChanges changes, boolean force);

    void onReset();

    void onStopped();
}
