package castdata;

/**
 * Options for joining an application; none of the calls that take them passes them on.
 */
public final class JoinOptions {
}
