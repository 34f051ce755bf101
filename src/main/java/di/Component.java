package di;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * A registration for a ComponentContainer: the type it provides, what it depends on and the
 * factory that creates it. A set component adds its value to the set of its type instead of
 * being the one instance of that type.
 */
public final class Component<T> {
    private final Class<T> type;
    private final List<Dependency> dependencies;
    private final Function<ComponentContainer, T> factory;
    private final boolean intoSet;

    private Component(Class<T> type, List<Dependency> dependencies, Function<ComponentContainer, T> factory, boolean intoSet) {
        this.type = type;
        // The list is a private copy made in build(), so adding to the Builder afterwards does not
        // change a built Component.
        this.dependencies = Collections.unmodifiableList(dependencies);
        this.factory = factory;
        this.intoSet = intoSet;
    }

    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>(type, false);
    }

    public static <T> Builder<T> intoSetBuilder(Class<T> type) {
        return new Builder<>(type, true);
    }

    /**
     * Contributes a value known up front to the set of its type.
     */
    public static <T> Component<T> intoSet(T value, Class<T> type) {
        // The factory captures the value, so the container hands out that same object each time.
        return intoSetBuilder(type).factory(container -> value).build();
    }

    Class<T> getType() {
        return type;
    }

    List<Dependency> getDependencies() {
        return dependencies;
    }

    boolean isIntoSet() {
        return intoSet;
    }

    /**
     * Called by the container at most once per component, on the first request for it.
     */
    T create(ComponentContainer container) {
        return factory.apply(container);
    }

    public static final class Builder<T> {
        private final Class<T> type;
        private final boolean intoSet;
        private final List<Dependency> dependencies = new ArrayList<>();
        private Function<ComponentContainer, T> factory;

        private Builder(Class<T> type, boolean intoSet) {
            this.type = type;
            this.intoSet = intoSet;
        }

        public Builder<T> add(Dependency dependency) {
            // Dependencies are only checked when a ComponentContainer is made, not here.
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> factory(Function<ComponentContainer, T> factory) {
            this.factory = factory;
            return this;
        }

        public Component<T> build() {
            // A component without a factory could never be created, so it is refused at build time
            // rather than on first use.
            if (factory == null) {
                throw new IllegalStateException("Missing factory for " + type.getName());
            }
            return new Component<>(type, new ArrayList<>(dependencies), factory, intoSet);
        }
    }
}
