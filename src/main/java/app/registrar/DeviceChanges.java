package app.registrar;

import app.discovery.rpc.SearchCriteria;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** This device's services added, and the ids of those removed, since the last drain. */
public class DeviceChanges {
    public final List<SearchCriteria> added = new ArrayList<>();
    /**
     * Removals hold ids only, so removing the same service twice records it once.
     */
    public final Set<String> removedIds = new HashSet<>();
}
