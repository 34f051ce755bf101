package channel;

import transport.Transport;

/** A transport a channel opened with its own protection, which needs no wrapping. */
public interface ChannelTransport extends Transport {
}
