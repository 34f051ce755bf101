/*
 * Supplier whose get() returns a new ComponentProvider on each call; getInstance delegates to
 * ComponentProviderFactoryHolder.
 */
package provider;

import supplier.ObjectSupplier;

public final class ComponentProviderFactory implements ObjectSupplier { public static ComponentProviderFactory getInstance()
    { return ComponentProviderFactoryHolder.getInstance();
    }
@Override public final Object get() { return new ComponentProvider(); } }
