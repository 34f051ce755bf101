package settings;

/**
 * The settings an API's client is built with; the cast client needs none beyond its options.
 */
public final class ClientSettings {
}
