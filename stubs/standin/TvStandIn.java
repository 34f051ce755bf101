package standin;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for a smart TV on the local network, a device the host lacks, of one kind: "roku",
 * "samsungtv", "firetv" or "androidtv". On 127.0.0.1 it answers SSDP M-SEARCH (on getSsdpPort())
 * with the ST, SERVER, USN and LOCATION headers such a TV sends, and serves its UPnP device
 * description (with its friendly name) at LOCATION. Each protocol it speaks is a part of its own,
 * started here and closed by close().
 */
public class TvStandIn implements Closeable {
    public final String kind;
    public final String uuid = UUID.randomUUID().toString();
    public final String name;
    private final List<Closeable> parts = new ArrayList<>();
    private final SsdpResponder ssdp;

    public TvStandIn(String kind) throws IOException {
        this.kind = kind;
        this.name = "Stand-in " + kind;
        DescriptionServer description = start(new DescriptionServer(this));
        String location = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + description.getListeningPort();
        String serial = uuid.substring(0, 12).toUpperCase(Locale.ROOT);
        String dial = "urn:dial-multiscreen-org:service:dial:1";
        switch (kind) {
            case "roku":
                ssdp = start(new SsdpResponder("roku:ecp", "Roku/9.3.0 UPnP/1.0 Roku/9.3.0",
                        "uuid:roku:ecp:" + serial, location + "/"));
                break;
            case "samsungtv":
                String receiver = "urn:samsung.com:device:RemoteControlReceiver:1";
                ssdp = start(new SsdpResponder(receiver, "SHP, UPnP/1.0, Samsung UPnP SDK/1.0",
                        "uuid:" + uuid + "::" + receiver, location + "/smp_7_"));
                break;
            case "firetv":
                ssdp = start(new SsdpResponder(dial, "Linux/4.4 UPnP/1.0 AmazonFireTV/1.0",
                        "uuid:" + uuid + "::" + dial, location + "/dd.xml"));
                break;
            case "androidtv":
                ssdp = start(new SsdpResponder(dial, "Linux/4.9 UPnP/1.0 AndroidTV/1.0",
                        "uuid:" + uuid + "::" + dial, location + "/dd.xml"));
                break;
            default:
                close();
                throw new IllegalArgumentException("No TV of kind " + kind);
        }
    }

    private <P extends Closeable> P start(P part) {
        parts.add(part);
        return part;
    }

    /** The UDP port on 127.0.0.1 where it answers M-SEARCH. */
    public int getSsdpPort() {
        return ssdp.getPort();
    }

    @Override
    public void close() {
        for (Closeable part : parts) {
            try {
                part.close();
            } catch (IOException e) {
                // Closing a socket or server of a stand-in does not fail in a way that matters.
            }
        }
    }
}
