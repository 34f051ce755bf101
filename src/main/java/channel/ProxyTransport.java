package channel;

import transport.Transport;

/**
 * A plain transport handed on as it is where no secure module exists; the other arguments are the
 * options a secure wrapper would take.
 */
public class ProxyTransport implements Transport {
    private final Transport transport;

    /**
     * Only the transport is kept; the other arguments are accepted and ignored, so callers can
     * pass the same options either way.
     */
    public ProxyTransport(Transport transport, Object a, Object b, boolean c, Object d, Object e, Object f,
            Object g, boolean h) {
        this.transport = transport;
    }

    @Override
    public String getId() {
        // The id is the wrapped transport's.
        return transport.getId();
    }
}
