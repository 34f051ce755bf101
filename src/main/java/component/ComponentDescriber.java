/*
 * Builds a space-separated "name/version" description from an injected set of ComponentInfo. Each
 * describe call extends it with the components ComponentRegistry holds at that moment.
 */
package component;

import di.Component;
import di.ComponentContainer;
import di.Dependency;

import java.util.Iterator;
import java.util.Set;

public class ComponentDescriber implements Describer {
    private final String description;
    private final ComponentRegistry source;

    ComponentDescriber(Set<ComponentInfo> set, ComponentRegistry source) {
        this.description = buildDescription(set);
        this.source = source;
    }

    /**
     * Registers a Describer that depends on the set of every ComponentInfo in the container.
     */
    public static Component<Describer> getComponent() {
        return Component.builder(Describer.class)
                .add(Dependency.setOf(ComponentInfo.class))
                .factory(container -> create(container))
                .build();
    }

    private static Describer create(ComponentContainer container) {
        return new ComponentDescriber(container.setOf(ComponentInfo.class), ComponentRegistry.getInstance());
    }

    /**
     * Joins entries as name/version with single spaces and no trailing space, in the set's
     * iteration order; for example a/1 and b/2 give "a/1 b/2".
     */
    private static String buildDescription(Set<ComponentInfo> set) {
        StringBuilder builder = new StringBuilder();
        Iterator<ComponentInfo> iterator = set.iterator();
        while (iterator.hasNext()) {
            ComponentInfo component = iterator.next();
            builder.append(component.getName());
            builder.append('/');
            builder.append(component.getVersion());
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String describe() {
        // Registry components are appended on each call. For example, "a/1" plus c/3 gives "a/1
        // c/3", and an empty description gives just "c/3".
        if (source.getComponents().isEmpty()) {
            return this.description;
        }
        return (this.description.isEmpty() ? "" : this.description + " ") + buildDescription(source.getComponents());
    }
}
