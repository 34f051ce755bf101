package component;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The program-wide set of components that register themselves at run time, beside those that a
 * container is given.
 */
public final class ComponentRegistry {
    private static final ComponentRegistry INSTANCE = new ComponentRegistry();

    /**
     * Keeps registration order. An entry equal to one already held is ignored.
     */
    private final Set<ComponentInfo> components = new LinkedHashSet<>();

    public static ComponentRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized with getComponents, so a copy never sees a half-done add.
     */
    public synchronized void register(ComponentInfo component) {
        components.add(component);
    }

    /**
     * A copy, so that a caller reading it twice is not disturbed by a registration in between.
     */
    public synchronized Set<ComponentInfo> getComponents() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(components));
    }
}
