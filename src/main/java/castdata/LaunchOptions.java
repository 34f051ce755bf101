package castdata;

/**
 * How an application is launched: whether one already running is launched again.
 */
public final class LaunchOptions {
    private final boolean relaunchIfRunning;

    /**
     * The flag is fixed at construction; there is no setter.
     */
    public LaunchOptions(final boolean relaunchIfRunning) {
        this.relaunchIfRunning = relaunchIfRunning;
    }

    public boolean getRelaunchIfRunning() {
        return this.relaunchIfRunning;
    }
}
