package standin;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * A TV stand-in's SSDP part: on a UDP port of 127.0.0.1 it answers each M-SEARCH whose ST is
 * ssdp:all or its own with a unicast 200 OK carrying its ST, SERVER, USN and LOCATION.
 */
class SsdpResponder implements Closeable {
    private final DatagramSocket socket;
    private final byte[] answer;
    private final String st;

    SsdpResponder(String st, String server, String usn, String location) throws IOException {
        this.st = st;
        this.answer = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + location
                + "\r\nSERVER: " + server + "\r\nST: " + st + "\r\nUSN: " + usn + "\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8);
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread thread = new Thread(this::answer, "SsdpResponder");
        thread.setDaemon(true);
        thread.start();
    }

    int getPort() {
        return socket.getLocalPort();
    }

    private void answer() {
        byte[] buffer = new byte[2048];
        while (!socket.isClosed()) {
            DatagramPacket request = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(request);
                String text = new String(request.getData(), 0, request.getLength(), StandardCharsets.UTF_8);
                String searched = header(text, "ST");
                // Answers at once, with no random delay up to MX, and only for ssdp:all or its own
                // ST.
                if (text.startsWith("M-SEARCH * HTTP/1.1") && "\"ssdp:discover\"".equals(header(text, "MAN"))
                        && ("ssdp:all".equals(searched) || st.equals(searched))) {
                    socket.send(new DatagramPacket(answer, answer.length, request.getSocketAddress()));
                }
            } catch (IOException e) {
                // Closed: the loop ends.
            }
        }
    }

    private static String header(String message, String name) {
        for (String line : message.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().toUpperCase(Locale.ROOT).equals(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    @Override
    public void close() {
        socket.close();
    }
}
