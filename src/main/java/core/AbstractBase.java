package core;

/**
 * The common base of the project's abstract task types.
 */
public abstract class AbstractBase {
}
