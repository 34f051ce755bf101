package standin;

import fi.iki.elonen.NanoHTTPD;
import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;

/** A TV stand-in's UPnP device description, served over HTTP on 127.0.0.1 at any path. */
class DescriptionServer extends NanoHTTPD implements Closeable {
    private final String xml;

    DescriptionServer(TvStandIn tv) throws IOException {
        super(InetAddress.getLoopbackAddress().getHostAddress(), 0);
        // Only friendlyName and UDN are given, while real descriptions also carry deviceType,
        // manufacturer, modelName and services.
        xml = "<?xml version=\"1.0\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\">\n"
                + "<specVersion><major>1</major><minor>0</minor></specVersion>\n<device>\n"
                + "<friendlyName>" + tv.name + "</friendlyName>\n<UDN>uuid:" + tv.uuid + "</UDN>\n</device>\n</root>\n";
        start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
    }

    @Override
    public Response serve(IHTTPSession session) {
        return newFixedLengthResponse(Response.Status.OK, "text/xml", xml);
    }

    @Override
    public void close() {
        stop();
    }
}
