package provider;

/**
 * What ComponentProviderFactory hands out, a new one on each call.
 */
public final class ComponentProvider {
}
