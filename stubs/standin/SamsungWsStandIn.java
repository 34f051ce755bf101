package standin;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for a current Samsung TV's remote control channel: a websocket over TLS on port 8002
 * with a self-signed certificate (made by the JDK's keytool). A remote that brings no known token
 * is let in with a new token (the TV's "allow" prompt), unless the stand-in refuses new remotes.
 * Records the token each remote brought ("" for none) and the key of each remote control message.
 */
public class SamsungWsStandIn extends TcpStandIn {

    private static final String ACCEPT_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final char[] PASSWORD = "standin".toCharArray();
    private static SSLContext tlsContext;

    private final Set<String> tokens = new CopyOnWriteArraySet<>();
    private final List<String> presentedTokens = new CopyOnWriteArrayList<>();
    private final List<String> keys = new CopyOnWriteArrayList<>();
    private volatile boolean refuseNewRemotes = false;

    public SamsungWsStandIn(String host) throws Exception {
        start(bind(context().getServerSocketFactory().createServerSocket(), host, 8002));
    }

    /** The TV's user declines every remote that brings no known token. */
    public void refuseNewRemotes() {
        refuseNewRemotes = true;
    }

    public List<String> getPresentedTokens() {
        return presentedTokens;
    }

    public List<String> getKeys() {
        return keys;
    }

    private static synchronized SSLContext context() throws Exception {
        if (tlsContext == null) {
            File store = File.createTempFile("samsung-tv", ".p12");
            store.delete();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "tv", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=Samsung TV stand-in",
                    "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "standin", "-keypass", "standin")
                    .redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            keytool.waitFor();

            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keyStore.load(in, PASSWORD);
            }
            store.delete();
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, PASSWORD);
            tlsContext = SSLContext.getInstance("TLS");
            tlsContext.init(keyManagers.getKeyManagers(), null, null);
        }
        return tlsContext;
    }

    @Override
    void serve(Socket client) throws Exception {
        DataInputStream in = new DataInputStream(client.getInputStream());
        OutputStream out = client.getOutputStream();

        String requestLine = readLine(in);
        String key = null;
        for (String line = readLine(in); line.length() > 0; line = readLine(in)) {
            if (line.toLowerCase().startsWith("sec-websocket-key:"))
                key = line.substring(line.indexOf(':') + 1).trim();
        }
        String token = "";
        // Only the token is read from the query. The name parameter, which a real TV shows in its
        // allow prompt, is ignored.
        for (String param : requestLine.split(" ")[1].replaceFirst("^[^?]*\\??", "").split("&")) {
            if (param.startsWith("token="))
                token = URLDecoder.decode(param.substring(6), "UTF-8");
        }
        presentedTokens.add(token);

        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key + ACCEPT_GUID).getBytes(StandardCharsets.UTF_8)));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));

        if (!tokens.contains(token)) {
            if (refuseNewRemotes) {
                sendFrame(out, 0x1, "{\"event\":\"ms.channel.unauthorized\"}".getBytes(StandardCharsets.UTF_8));
                sendFrame(out, 0x8, new byte[0]);
                return;
            }
            // A new remote is let in at once with a fresh token, whereas a real TV first waits for
            // its user to allow it on screen.
            token = String.valueOf(10000000 + (UUID.randomUUID().hashCode() & 0x3ffffff));
            tokens.add(token);
        }
        JSONObject data = new JSONObject().put("id", UUID.randomUUID().toString()).put("token", token);
        sendFrame(out, 0x1, new JSONObject().put("event", "ms.channel.connect").put("data", data)
                .toString().getBytes(StandardCharsets.UTF_8));

        while (true) {
            int first = in.readUnsignedByte();
            int second = in.readUnsignedByte();
            long length = second & 0x7f;
            if (length == 126)
                length = in.readUnsignedShort();
            else if (length == 127)
                length = in.readLong();
            byte[] mask = new byte[4];
            if ((second & 0x80) != 0)
                in.readFully(mask);
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++)
                payload[i] ^= mask[i % 4];

            int opcode = first & 0x0f;
            if (opcode == 0x8) {
                sendFrame(out, 0x8, new byte[0]);
                return;
            } else if (opcode == 0x9) {
                sendFrame(out, 0xA, payload);
            } else if (opcode == 0x1) {
                JSONObject message = new JSONObject(new String(payload, StandardCharsets.UTF_8));
                // Only DataOfCmd is kept and Cmd is ignored, so Click, Press and Release all
                // record the key alike, unlike a real TV, which treats a press and its release as
                // holding the key.
                if (message.optString("method").equals("ms.remote.control"))
                    keys.add(message.getJSONObject("params").getString("DataOfCmd"));
            }
        }
    }

    private static String readLine(InputStream in) throws Exception {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0)
                throw new EOFException();
            if (c != '\r')
                line.write(c);
        }
        return line.toString("UTF-8");
    }

    private static void sendFrame(OutputStream out, int opcode, byte[] payload) throws Exception {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length & 0xff);
        }
        frame.write(payload);
        out.write(frame.toByteArray());
        out.flush();
    }
}
