package app.registrar;

import app.discovery.rpc.Device;
import app.discovery.rpc.SearchCriteria;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import util.Log;

/**
 * Where explorers report what they find: it keeps the registrar's ServiceStore up to date, tells
 * the registrar (and so its listeners) of each service added or lost and of each search or
 * discoverable change that ended, and tells the service filters of services found.
 */
public class DiscoveryHelper implements DeviceExplorerListener {
    private static final String TAG = "DiscoveryHelper";
    private final RegistrarService registrar;
    private final Map<String, DeviceListener> listeners = new ConcurrentHashMap<>();
    /**
     * Holds the ids whose listeners were already told. markDiscoverableComplete adds an id and
     * discoverableStopped removes it, so the next enable notifies again.
     */
    private final Set<String> discoverableComplete = ConcurrentHashMap.newKeySet();
    private final ServiceFilterService filters;

    /** The registrar's callbacks are reached through its notify methods. */
    public DiscoveryHelper(RegistrarService registrar, CallbackConnectionCache callbacks) {
        this.registrar = registrar;
        this.filters = new ServiceFilterService(this);
    }

    public ServiceFilterService getFilters() {
        return filters;
    }

    @Override
    public void addListener(DeviceListener listener) {
        listeners.put(listener.getId(), listener);
    }

    @Override
    public void removeListener(DeviceListener listener) {
        listeners.remove(listener.getId());
    }

    @Override
    public DeviceListener findListener(String explorerId) {
        return explorerId == null ? null : listeners.get(explorerId);
    }

    @Override
    public ServiceStore getServiceStore() {
        return registrar.getServiceStore();
    }

    /**
     * The service store doubles as the device store, so both views share one set of devices.
     */
    @Override
    public DeviceStore getDeviceStore() {
        return registrar.getServiceStore();
    }

    @Override
    public boolean deviceFound(DeviceListener listener, Device device) {
        // Listeners hear of a device only when the store reports a change, so a repeat sighting of
        // the same device stays silent.
        boolean changed = getServiceStore().putDevice(device);
        if (changed) {
            registrar.onDeviceChanged(listener, device);
        }
        return changed;
    }

    @Override
    public void deviceLost(DeviceListener listener, Device device) {
        // Every service the store held for the device is reported lost, each one with this
        // listener.
        for (SearchCriteria service : getServiceStore().removeDevice(device.uuid)) {
            registrar.notifyServiceLost(listener, service, device);
        }
    }

    @Override
    public void serviceFound(DeviceListener listener, SearchCriteria service, Device device) {
        // Only when the store accepts the service are the registrar and then the filters told.
        if (getServiceStore().put(service, device)) {
            Log.debug(TAG, "Service " + service.id + " found by " + listener.getId());
            registrar.notifyServiceAdded(listener, service, device);
            filters.serviceFound(listener, service, device);
        }
    }

    @Override
    public void serviceLost(DeviceListener listener, SearchCriteria service, Device device) {
        // Nothing is reported when the store returns null for the removal.
        if (getServiceStore().removeService(device.uuid, service.getSid()) != null) {
            registrar.notifyServiceLost(listener, service, device);
        }
    }

    /** A search that started at the time given (System.nanoTime()) ran to its end. */
    public void discoveryEnded(DeviceListener listener, long started) {
        // Staleness is marked before listeners are told, so they see a store that is already
        // updated.
        getServiceStore().markStaleSince(started);
        registrar.notifyDiscoveryEnded(listener);
    }

    /** The explorer became discoverable; its listeners are told once until it stops being so. */
    public void discoverableComplete(DeviceListener listener) {
        // The id is not recorded here. Until markDiscoverableComplete is called for it, every call
        // notifies again.
        if (!discoverableComplete.contains(listener.getId())) {
            registrar.notifyDiscoverableComplete(listener);
        }
    }

    public void markDiscoverableComplete(String explorerId) {
        discoverableComplete.add(explorerId);
    }

    public void discoverableStopped(DeviceListener listener) {
        discoverableComplete.remove(listener.getId());
    }
}
