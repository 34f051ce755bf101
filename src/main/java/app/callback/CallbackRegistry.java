package app.callback;

import app.discovery.rpc.RegistrarCallback;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The callbacks registered for each callback interface; only the interfaces given are allowed. */
public class CallbackRegistry {
    private final List<Class<?>> allowed;
    private final Map<Class<?>, Set<RegistrarCallback>> callbacks = new HashMap<>();

    public CallbackRegistry(Class<?>[] allowed) {
        // A fixed-size view of the array; types are matched by equals, so a subclass of an allowed
        // interface is refused.
        this.allowed = Arrays.asList(allowed);
    }

    public synchronized void add(Class<?> type, RegistrarCallback callback) {
        if (!allowed.contains(type)) {
            throw new IllegalArgumentException("Callbacks of " + type + " are not allowed here");
        }
        // Kept in a set, so adding an equal callback twice stores it once.
        callbacks.computeIfAbsent(type, t -> new HashSet<>()).add(callback);
    }

    /** Removes the callback whose service has this id, from every interface. */
    public synchronized void remove(String sid) {
        for (Set<RegistrarCallback> set : callbacks.values()) {
            // Emptied sets stay in the map; get then returns an empty copy.
            set.removeIf(callback -> sid.equals(callback.getService().getSid()));
        }
    }

    /** A copy of the callbacks registered for the interface. */
    public synchronized Set<RegistrarCallback> get(Class<?> type) {
        Set<RegistrarCallback> set = callbacks.get(type);
        return set == null ? new HashSet<>() : new HashSet<>(set);
    }
}
