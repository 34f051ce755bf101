package standin;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for an older Samsung TV's remote socket (port 55000). Each packet is a zero byte, the
 * sending app's name and a payload, both behind a little-endian 16-bit length; a payload starting
 * 0x64 introduces a remote (base64 id, name and app), one starting with three zeros carries a key
 * in base64. Records each remote's "id name" and each key.
 */
public class SamsungLegacyStandIn extends TcpStandIn {

    private final List<String> remotes = new CopyOnWriteArrayList<>();
    private final List<String> keys = new CopyOnWriteArrayList<>();

    public SamsungLegacyStandIn(String host) throws Exception {
        start(bind(new ServerSocket(), host, 55000));
    }

    public List<String> getRemotes() {
        return remotes;
    }

    public List<String> getKeys() {
        return keys;
    }

    @Override
    void serve(Socket client) throws Exception {
        DataInputStream in = new DataInputStream(client.getInputStream());

        // Never writes back; a real TV answers a remote with an access packet.
        while (in.read() >= 0) {
            field(in);
            DataInputStream payload = new DataInputStream(new ByteArrayInputStream(field(in)));
            int kind = payload.read();
            if (kind == 0x64) {
                payload.read();
                String id = base64Field(payload);
                remotes.add(id + " " + base64Field(payload));
            } else if (kind == 0 && payload.read() == 0 && payload.read() == 0) {
                keys.add(base64Field(payload));
            }
        }
    }

    private static byte[] field(DataInputStream in) throws Exception {
        int length = in.readUnsignedByte() | in.readUnsignedByte() << 8;
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return bytes;
    }

    private static String base64Field(DataInputStream in) throws Exception {
        return new String(Base64.getDecoder().decode(field(in)), StandardCharsets.UTF_8);
    }
}
