package component;

/**
 * Describes the components of the running program as one line of text.
 */
public interface Describer {
    String describe();
}
