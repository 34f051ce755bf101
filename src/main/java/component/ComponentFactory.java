/*
 * Creates ComponentInfo entries contributed to a set. createFixed uses a known version, while
 * createDeferred computes the version from the container's Context when the component is created.
 */
package component;

import android.content.Context;

import di.Component;
import di.ComponentContainer;
import di.Dependency;

public class ComponentFactory {

    public interface ValueResolver<T> {
        String resolve(T param);
    }

    public static Component<?> createFixed(String name, String version) {
        return Component.intoSet(ComponentInfo.of(name, version), ComponentInfo.class);
    }

    public static Component<?> createDeferred(String name, ValueResolver<Context> resolver) {
        return Component.intoSetBuilder(ComponentInfo.class)
                .add(Dependency.required(Context.class))
                .factory(container -> resolveFromContext(name, resolver, container))
                .build();
    }

    /**
     * Fetches the required Context from the container and turns it into the version string through
     * the resolver.
     */
    private static ComponentInfo resolveFromContext(String name, ValueResolver resolver, ComponentContainer container) {
        Context context = container.get(Context.class);
        return ComponentInfo.of(name, resolver.resolve(context));
    }
}
