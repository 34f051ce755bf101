package channel;

import transport.Transport;
import transport.TransportException;

/** An app's internal channel, on which the registrar opens links to that app's services. */
public interface Channel {
    String getName();

    /**
     * The timeout bounds how long opening the link may take.
     */
    Transport open(String serviceId, int timeout) throws TransportException;

    /**
     * The returned link carries the channel's own protection and needs no further wrapping.
     */
    Transport openSecure(String serviceId, int timeout) throws TransportException;
}
