package channel;

/**
 * The apps' internal channels. In this build every app reaches the registrar over Thrift sockets
 * on this machine, so no app has an internal channel.
 */
public final class ChannelManager {
    /** API level 1 finds a provider among the registrar's devices, level 2 in the explorers' cache. */
    public enum ApiLevel {
        API_LEVEL1,
        API_LEVEL2
    }

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final ChannelManager INSTANCE = new ChannelManager();

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    /**
     * Always null here, so callers must treat every app as having no internal channel.
     */
    public Channel getChannel(String appId) {
        return null;
    }
}
