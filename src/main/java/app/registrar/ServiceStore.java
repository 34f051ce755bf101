package app.registrar;

import app.discovery.rpc.Device;
import app.discovery.rpc.DeviceServiceList;
import app.discovery.rpc.SearchCriteria;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import util.Utils;

/**
 * The devices the registrar knows, this one among them, and their services by device uuid and
 * service id. A remote device that did not answer the last search to end, or failed a connectivity
 * check, is stale until it is found again.
 */
public class ServiceStore implements DeviceStore {
    /**
     * Insertion order is kept, so listings and findDevices give devices in the order first stored.
     */
    private final Map<String, Device> devices = new LinkedHashMap<>();
    /**
     * Device uuid to service id to service; each inner map keeps insertion order.
     */
    private final Map<String, Map<String, SearchCriteria>> services = new HashMap<>();
    /**
     * When each device was last found, in System.nanoTime() units, which only mean something as
     * differences.
     */
    private final Map<String, Long> seen = new HashMap<>();
    private final Set<String> stale = new HashSet<>();

    /** Stores the device, found now; true when it is new or has changed. */
    public synchronized boolean putDevice(Device device) {
        seen.put(device.uuid, System.nanoTime());
        // Being found again ends staleness.
        stale.remove(device.uuid);
        Device old = devices.put(device.uuid, device);
        // sameAs decides whether the stored device counts as changed; the new one replaces it
        // either way.
        return old == null || !old.sameAs(device);
    }

    /** Stores the service on the device (and the device if it is new); true when the service is new or changed. */
    public synchronized boolean put(SearchCriteria service, Device device) {
        // putDevice runs only for an unknown device, so storing a service on a known one neither
        // refreshes its found time nor clears its staleness.
        if (!devices.containsKey(device.uuid)) {
            putDevice(device);
        }
        SearchCriteria old = services.computeIfAbsent(device.uuid, uuid -> new LinkedHashMap<>())
                .put(service.getSid(), service);
        return old == null || !old.sameAs(service);
    }

    public synchronized SearchCriteria removeService(String uuid, String sid) {
        Map<String, SearchCriteria> onDevice = services.get(uuid);
        return onDevice == null ? null : onDevice.remove(sid);
    }

    /** Forgets the device; returns its services. */
    public synchronized List<SearchCriteria> removeDevice(String uuid) {
        // Taken before removal; an unknown uuid gives an empty list.
        List<SearchCriteria> removed = listByDevice(uuid);
        devices.remove(uuid);
        services.remove(uuid);
        seen.remove(uuid);
        stale.remove(uuid);
        return removed;
    }

    /** Forgets every device but this one. */
    public synchronized void clearRemote() {
        // Iterates over a copy because removeDevice changes devices during the loop.
        for (String uuid : new ArrayList<>(devices.keySet())) {
            if (!uuid.equals(Utils.getLocalDeviceId())) {
                removeDevice(uuid);
            }
        }
    }

    /** Marks stale every remote device not found since the time given (System.nanoTime()). */
    public synchronized void markStaleSince(long time) {
        for (Map.Entry<String, Long> entry : seen.entrySet()) {
            // Compared by difference, which stays right when nanoTime wraps: seen 100 and time 150
            // give -50, so stale. This device is never marked stale.
            if (entry.getValue() - time < 0 && !entry.getKey().equals(Utils.getLocalDeviceId())) {
                stale.add(entry.getKey());
            }
        }
    }

    public synchronized void markStale(String uuid) {
        // Unknown uuids and this device are ignored.
        if (devices.containsKey(uuid) && !uuid.equals(Utils.getLocalDeviceId())) {
            stale.add(uuid);
        }
    }

    public synchronized Device findDevice(String uuid, boolean includeStale) {
        // Null for an unknown device, and for a stale one unless includeStale.
        return includeStale || !stale.contains(uuid) ? devices.get(uuid) : null;
    }

    @Override
    public Device findDevice(String uuid) {
        return findDevice(uuid, true);
    }

    public synchronized SearchCriteria findService(String uuid, String sid) {
        Map<String, SearchCriteria> onDevice = services.get(uuid);
        return onDevice == null ? null : onDevice.get(sid);
    }

    /** A copy of the device's services, which the caller may change. */
    public synchronized List<SearchCriteria> listByDevice(String uuid) {
        Map<String, SearchCriteria> onDevice = services.get(uuid);
        return onDevice == null ? new ArrayList<>() : new ArrayList<>(onDevice.values());
    }

    public List<SearchCriteria> getLocalServices() {
        return listByDevice(Utils.getLocalDeviceId());
    }

    /** The services registered on this device. */
    public List<SearchCriteria> listAll() {
        return getLocalServices();
    }

    /** Every device with its services, stale ones too. */
    public synchronized List<DeviceServiceList> listServices() {
        return list(true);
    }

    /** Every device that is not stale, with its services. */
    public synchronized List<DeviceServiceList> listAllServices() {
        return list(false);
    }

    private List<DeviceServiceList> list(boolean includeStale) {
        List<DeviceServiceList> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (includeStale || !stale.contains(device.uuid)) {
                // listByDevice hands out copies, so the lists returned cannot change the store.
                list.add(new DeviceServiceList(device, listByDevice(device.uuid)));
            }
        }
        return list;
    }

    /**
     * The remote devices with a service whose id is the criteria's (any service when the criteria or
     * its id is null), stale ones left out when asked.
     */
    public synchronized List<Device> findDevices(SearchCriteria criteria, boolean excludeStale) {
        List<Device> found = new ArrayList<>();
        for (Device device : devices.values()) {
            // This device is never among the results.
            if (device.uuid.equals(Utils.getLocalDeviceId()) || (excludeStale && stale.contains(device.uuid))) {
                continue;
            }
            if (criteria == null || criteria.id == null || findService(device.uuid, criteria.id) != null) {
                found.add(device);
            }
        }
        return found;
    }

    /** The services that a caller may use on the device, LOCAL ones being for their own device only. */
    public static List<SearchCriteria> filterByDevice(List<SearchCriteria> services, Device device) {
        List<SearchCriteria> allowed = new ArrayList<>();
        for (SearchCriteria service : services) {
            // A service is kept only if the device's access key may use it.
            if (Utils.canAccessService(service, Utils.getAccessKey(device))) {
                allowed.add(service);
            }
        }
        return allowed;
    }
}
