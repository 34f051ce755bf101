package app.discovery.rpc;

/**
 * Marks the device-event callbacks: the key under which such callbacks are kept, beside
 * DiscoveryCallback.
 */
public interface DeviceEvents {
}
