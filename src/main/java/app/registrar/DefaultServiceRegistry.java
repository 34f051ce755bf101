package app.registrar;

import app.discovery.rpc.SearchCriteria;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The data exporters registered on this device, by service id. */
public final class DefaultServiceRegistry {
    private static final DefaultServiceRegistry INSTANCE = new DefaultServiceRegistry();
    private final Map<String, SearchCriteria> services = new ConcurrentHashMap<>();

    public static DefaultServiceRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Services are keyed by sid, so a service with the same id replaces the earlier one.
     */
    public void add(SearchCriteria service, List<String> explorerIds) {
        services.put(service.getSid(), service);
    }

    public void remove(SearchCriteria service) {
        services.remove(service.getSid());
    }

    /** The exporter with this id, or null. */
    public SearchCriteria getService(String sid) {
        // The null check is needed because ConcurrentHashMap.get throws on a null key.
        return sid == null ? null : services.get(sid);
    }
}
