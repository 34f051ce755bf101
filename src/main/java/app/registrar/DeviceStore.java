package app.registrar;

import app.discovery.rpc.Device;

/** The devices the explorers found, by uuid. */
public interface DeviceStore {
    Device findDevice(String uuid);
}
