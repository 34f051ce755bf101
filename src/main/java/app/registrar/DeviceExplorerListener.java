/*
 * Declares what DeviceManagerService needs from the explorer registry: finding a DeviceListener by
 * explorer id, reporting devices and services found or lost to it, and access to the device and
 * service stores.
 */
package app.registrar;

import app.discovery.rpc.Device;
import app.discovery.rpc.SearchCriteria;

public interface DeviceExplorerListener {
    void addListener(DeviceListener deviceListener);

    /** The explorer with this id, or null. */
    DeviceListener findListener(String explorerId);

    void serviceLost(DeviceListener deviceListener, SearchCriteria searchCriteria, Device device);

    DeviceStore getDeviceStore();

    void deviceLost(DeviceListener deviceListener, Device device);

    boolean deviceFound(DeviceListener deviceListener, Device device);

    ServiceStore getServiceStore();

    void removeListener(DeviceListener deviceListener);

    void serviceFound(DeviceListener deviceListener, SearchCriteria searchCriteria, Device device);
}
