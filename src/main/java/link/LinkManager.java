package link;

import transport.Transport;

/**
 * The links to other apps. In this build every caller reaches the registrar over a Thrift socket
 * on this machine rather than through a link, so no link transport is active.
 */
public final class LinkManager {
    private LinkManager() {
    }

    /**
     * This always returns null, so every caller must cope with there being no link transport.
     */
    public static Transport getActiveTransport() {
        return null;
    }
}
