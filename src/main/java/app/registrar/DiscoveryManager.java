/*
 * Drives the device explorers on the registrar's behalf. The constructor creates the SSDP explorer
 * and registers it both here and with the DiscoveryHelper, so the helper can later find it by id.
 * Calls that target explorers run over all of them in insertion order or first resolve a list of
 * ids through select. announce pulls this device's pending service changes from the registrar's
 * record manager and hands them on, and the store calls go through the helper's ServiceStore.
 */
package app.registrar;

import app.discovery.rpc.Device;
import app.discovery.rpc.SearchCriteria;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import remote.DiscoveryException;
import util.DeviceEvent;
import util.Log;

/**
 * Owns the explorers (the SSDP explorer here) and drives them for the registrar: start and stop,
 * search and cancel, discoverable or not, and announcing this device's service changes. Calls that
 * name explorers throw IllegalStateException for an id no explorer has; null names them all.
 */
public class DiscoveryManager {
    private static final String TAG = "DiscoveryManager";
    private final RegistrarService registrar;
    private final DiscoveryHelper helper;
    private final Map<String, DeviceListener> explorers = new LinkedHashMap<>();

    public DiscoveryManager(RegistrarService registrar, DiscoveryHelper helper) {
        this.registrar = registrar;
        this.helper = helper;
        DeviceListener ssdp = new SsdpExplorer(helper);
        explorers.put(ssdp.getId(), ssdp);
        helper.addListener(ssdp);
    }

    /**
     * The whole list is built before the caller acts on it, so a list holding one known and one
     * unknown id throws and no explorer gets the event. An empty list selects none; a repeated id
     * selects the same explorer twice.
     */
    private List<DeviceListener> select(List<String> explorerIds) {
        if (explorerIds == null) {
            return new ArrayList<>(explorers.values());
        }
        List<DeviceListener> selected = new ArrayList<>();
        for (String id : explorerIds) {
            DeviceListener explorer = explorers.get(id);
            if (explorer == null) {
                throw new IllegalStateException("No explorer with id " + id);
            }
            selected.add(explorer);
        }
        return selected;
    }

    /**
     * A copy of the ids, so callers cannot change the explorer map through it.
     */
    public List<String> getExplorers() {
        return new ArrayList<>(explorers.keySet());
    }

    public void start() {
        for (DeviceListener explorer : explorers.values()) {
            explorer.onStarted();
        }
    }

    /** Stops every explorer, and forgets the devices found when reset is asked. */
    public void stop(boolean reset) {
        for (DeviceListener explorer : explorers.values()) {
            explorer.onStopped();
        }
        // The reset runs only after every explorer has had onStopped.
        if (reset) {
            reset();
        }
    }

    public void reset() {
        // The store's clearRemote runs before any explorer's onReset.
        helper.getServiceStore().clearRemote();
        for (DeviceListener explorer : explorers.values()) {
            explorer.onReset();
        }
    }

    public void search(SearchCriteria criteria, List<String> explorerIds, boolean accountOnly) {
        for (DeviceListener explorer : select(explorerIds)) {
            explorer.onSearchStarted();
        }
    }

    public void cancelSearch(List<String> explorerIds) {
        for (DeviceListener explorer : select(explorerIds)) {
            explorer.onSearchStopped();
        }
    }

    public void enableDiscoverable(int mode, List<String> explorerIds) {
        for (DeviceListener explorer : select(explorerIds)) {
            explorer.onStateChanged(true);
            // After each explorer turns discoverable, the helper notifies the registrar unless
            // markDiscoverableComplete was already called for that explorer's id.
            helper.discoverableComplete(explorer);
        }
    }

    public void disableDiscoverable(List<String> explorerIds) {
        for (DeviceListener explorer : select(explorerIds)) {
            explorer.onStateChanged(false);
            // Removing the id from the helper's set lets a later enableDiscoverable notify again.
            helper.discoverableStopped(explorer);
        }
    }

    /** Hands this device's service changes since the last announcement to every explorer. */
    public void announce(boolean force) {
        // drain is called on every announce, whether or not anything is passed on; with force the
        // explorers are called even when both collections are empty, and all of them receive the
        // same DeviceChanges instance.
        DeviceChanges changes = registrar.getRecordManager().drain();
        if (force || !changes.added.isEmpty() || !changes.removedIds.isEmpty()) {
            for (DeviceListener explorer : explorers.values()) {
                explorer.onDevicesChanged(changes, force);
            }
        }
    }

    public void handleEvent(DeviceEvent event) {
        Log.debug(TAG, "Device event: " + event);
    }

    public void updateAppId(Device device, String appId) {
        Log.debug(TAG, "App id of " + device.uuid + " is now " + appId);
    }

    /** Marks stale each device whose address no longer answers. */
    public void verifyConnectivity(List<Device> devices) throws IOException {
        for (Device device : devices) {
            // A device with no routes, or with no "inet" route, has no address and is marked stale
            // without a probe.
            String address = device.getRoutesSize() == 0 ? null : device.routes.get("inet");
            // Each probe waits up to 1000 ms; an IOException from the lookup or the probe ends the
            // loop, leaving later devices unchecked.
            if (address == null || !InetAddress.getByName(address).isReachable(1000)) {
                helper.getServiceStore().markStale(device.uuid);
            }
        }
    }

    public Device fetchDevice(String uuid) throws DiscoveryException {
        Device device = helper.getServiceStore().findDevice(uuid, true);
        // A uuid the store does not know becomes a DiscoveryException rather than a null return.
        if (device == null) {
            throw new DiscoveryException("No device with uuid " + uuid);
        }
        return device;
    }

    public DeviceStore getDeviceCache() {
        return helper.getDeviceStore();
    }
}
