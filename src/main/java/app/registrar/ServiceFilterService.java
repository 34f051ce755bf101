/*
 * Keeps, per RegistrarCallback, a set of filter maps and pushes matching services to that callback
 * as a DiscoveryCallback. addServiceFilter registers the callback with the connection cache before
 * storing the filter; removeServiceFilter drops the cache entry only once the callback's last
 * filter is gone. The DiscoveryHelper calls serviceFound for each newly stored service, and
 * refresh replays services already in the helper's ServiceStore; both reach the callback through
 * tell.
 */
package app.registrar;

import app.discovery.rpc.Device;
import app.discovery.rpc.DeviceServiceList;
import app.discovery.rpc.DiscoveryCallback;
import app.discovery.rpc.FilterService;
import app.discovery.rpc.RegistrarCallback;
import app.discovery.rpc.SearchCriteria;
import app.util.Connection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.thrift.TException;
import remote.DiscoveryException;
import util.Log;

/**
 * FilterService on the registrar side, served by FilterProcessor. A caller's callback service (on
 * this device) is told, by onServiceAdded, of each service found whose service and device match one
 * of its filters; refresh tells it again of the known ones. A filter maps keys to the values they
 * must have: "sid" the service id, "uuid" the device uuid; an empty filter matches every service.
 */
public class ServiceFilterService implements FilterService {
    private static final String TAG = "ServiceFilterService";
    private final DiscoveryHelper helper;
    private final CallbackConnectionCache callbacks =
            new CallbackConnectionCache(new Class<?>[] {DiscoveryCallback.class});
    /**
     * Each callback's filters sit in a set, so adding an equal map twice stores it once.
     */
    private final Map<RegistrarCallback, Set<Map<String, String>>> filters = new ConcurrentHashMap<>();

    public ServiceFilterService(DiscoveryHelper helper) {
        this.helper = helper;
    }

    @Override
    public void addServiceFilter(Map<String, String> filter, RegistrarCallback callback) throws DiscoveryException {
        if (filter == null) {
            throw new DiscoveryException("A filter is needed");
        }
        try {
            // Registration comes before the filter is stored, so a callback rejected with
            // IllegalArgumentException, rethrown as DiscoveryException, leaves no filter behind.
            callbacks.registerCallback(callback, new DiscoveryCallback.Handler.Factory(), DiscoveryCallback.class);
        } catch (IllegalArgumentException e) {
            throw new DiscoveryException(e.getMessage(), e);
        }
        filters.computeIfAbsent(callback, c -> ConcurrentHashMap.newKeySet()).add(filter);
    }

    @Override
    public void removeServiceFilter(Map<String, String> filter, RegistrarCallback callback) {
        Set<Map<String, String>> set = callback == null ? null : filters.get(callback);
        // A filter the callback never added changes nothing; the cache entry is dropped only when
        // the set becomes empty.
        if (set != null && set.remove(filter) && set.isEmpty()) {
            filters.remove(callback);
            callbacks.unregisterCallback(callback);
        }
    }

    /** Tells the callback again of each known service the filter matches; false if it has no such filter. */
    @Override
    public boolean refresh(Map<String, String> filter, RegistrarCallback callback) {
        Set<Map<String, String>> set = callback == null ? null : filters.get(callback);
        if (set == null || !set.contains(filter)) {
            return false;
        }
        for (DeviceServiceList known : helper.getServiceStore().listAllServices()) {
            for (SearchCriteria service : known.services) {
                if (matches(filter, service, known.device)) {
                    // Replayed services are sent with a null explorer id.
                    tell(callback, service, known.device, null);
                }
            }
        }
        return true;
    }

    void serviceFound(DeviceListener explorer, SearchCriteria service, Device device) {
        for (Map.Entry<RegistrarCallback, Set<Map<String, String>>> entry : filters.entrySet()) {
            for (Map<String, String> filter : entry.getValue()) {
                if (matches(filter, service, device)) {
                    tell(entry.getKey(), service, device, explorer.getId());
                    // The break stops at the first matching filter, so a callback with several
                    // matching filters is told once per service.
                    break;
                }
            }
        }
    }

    private static boolean matches(Map<String, String> filter, SearchCriteria service, Device device) {
        for (Map.Entry<String, String> term : filter.entrySet()) {
            // Only "sid" and "uuid" are known keys; any other key yields null and fails. E.g.
            // {"sid": "a"} matches service "a" on any device, while {"sid": "a", "x": "y"} matches
            // nothing. A null service id fails even a "sid" term.
            String value = "sid".equals(term.getKey()) ? service.id : "uuid".equals(term.getKey()) ? device.uuid : null;
            if (value == null || !Objects.equals(term.getValue(), value)) {
                return false;
            }
        }
        return true;
    }

    private void tell(RegistrarCallback callback, SearchCriteria service, Device device, String explorerId) {
        callbacks.invokeCallback(callback, new Connection.RemoteCallback<DiscoveryCallback.Client>() {
            @Override
            public void invoke(DiscoveryCallback.Client client) throws TException {
                client.onServiceAdded(device, service, explorerId);
            }

            @Override
            public void onConnectFailed(int failure) {
                // Here a connection failure is only logged.
                Log.error(TAG, "Failed to connect to filter callback: " + failure);
            }
        });
    }
}
