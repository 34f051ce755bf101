package provider;

/**
 * Holds the one ComponentProviderFactory, created when first asked for.
 */
final class ComponentProviderFactoryHolder {
    /**
     * The JVM runs this initializer once, when the class is first used, which is the first
     * getInstance call.
     */
    private static final ComponentProviderFactory INSTANCE = new ComponentProviderFactory();

    static ComponentProviderFactory getInstance() {
        return INSTANCE;
    }
}
