package di;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds registered components and creates each one once, on first use, handing its factory this
 * container so that it can fetch its dependencies. Every required dependency must be registered,
 * or the container is refused when it is made.
 */
public final class ComponentContainer {
    private final Map<Class<?>, Component<?>> single = new HashMap<>();
    private final Map<Class<?>, List<Component<?>>> sets = new HashMap<>();
    /**
     * Keyed by the Component itself. Component does not override equals, so two registrations of
     * equal values still get separate instances.
     */
    private final Map<Component<?>, Object> instances = new HashMap<>();

    public ComponentContainer(List<Component<?>> components) {
        // First pass: register everything, so the dependency check below does not depend on
        // registration order. A type may have both a single provider and set contributions, since
        // they live in separate maps.
        for (Component<?> component : components) {
            if (component.isIntoSet()) {
                sets.computeIfAbsent(component.getType(), type -> new ArrayList<>()).add(component);
            } else if (single.put(component.getType(), component) != null) {
                throw new IllegalArgumentException("Multiple components provide " + component.getType().getName());
            }
        }
        for (Component<?> component : components) {
            for (Dependency dependency : component.getDependencies()) {
                // Set dependencies are never refused, because an empty set is a valid answer.
                if (!dependency.isSet() && !single.containsKey(dependency.getType())) {
                    throw new IllegalArgumentException("Unsatisfied dependency " + dependency.getType().getName()
                            + " of " + component.getType().getName());
                }
            }
        }
    }

    /**
     * The one instance of the type, or null when nothing provides it.
     */
    public synchronized <T> T get(Class<T> type) {
        Component<?> component = single.get(type);
        return component == null ? null : type.cast(instance(component));
    }

    /**
     * Every instance contributed into the type's set, in registration order; empty when none.
     */
    public synchronized <T> Set<T> setOf(Class<T> type) {
        // A LinkedHashSet keeps registration order. Contributions whose values are equal collapse
        // into one entry.
        Set<T> values = new LinkedHashSet<>();
        for (Component<?> component : sets.getOrDefault(type, Collections.emptyList())) {
            values.add(type.cast(instance(component)));
        }
        return Collections.unmodifiableSet(values);
    }

    private Object instance(Component<?> component) {
        Object instance = instances.get(component);
        if (instance == null) {
            // Created lazily on first request, then cached for every later request.
            instance = component.create(this);
            instances.put(component, instance);
        }
        return instance;
    }
}
