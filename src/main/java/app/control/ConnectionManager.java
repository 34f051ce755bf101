package app.control;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs shell commands on the connected Fire TV or Android TV through its network debugging port,
 * speaking the ADB protocol over TCP 5555 and signing in with this app's RSA key (kept in
 * PrefsHelper), which the TV asks its user to allow. Calls run one after another off the caller's
 * thread. The output of a package list ("pm list packages") is broadcast as "APPS_LIST" with
 * extra "apps"; a TV that can't be reached or refuses the key, as "ANDROID_RECONNECT".
 */
public class ConnectionManager {

    private static final int PORT = 5555;
    private static final int CONNECT_TIMEOUT = 5000;
    // Long enough for the TV's user to allow the key.
    private static final int READ_TIMEOUT = 30000;

    /**
     * Message commands; each header also carries the command's bitwise complement (see write).
     */
    private static final int A_CNXN = 0x4e584e43;
    private static final int A_AUTH = 0x48545541;
    private static final int A_OPEN = 0x4e45504f;
    private static final int A_OKAY = 0x59414b4f;
    private static final int A_CLSE = 0x45534c43;
    private static final int A_WRTE = 0x45545257;
    private static final int AUTH_TOKEN = 1;
    private static final int AUTH_SIGNATURE = 2;
    private static final int AUTH_RSAPUBLICKEY = 3;
    // The DER prefix of a SHA-1 digest: the TV checks the signed token as if it were one.
    private static final byte[] SHA1_PREFIX = {0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14};

    private static ConnectionManager instance;
    private static Context appContext;

    /**
     * One thread owns the socket and streams, so commands never interleave on the wire and need no
     * lock.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private String host;
    private Socket socket;
    private DataInputStream in;
    private OutputStream out;
    /**
     * Volatile because isReady is read from other threads.
     */
    private volatile boolean ready = false;
    private int lastLocalId = 0;

    public static ConnectionManager getInstance(Context context) {
        // The application context, so broadcasts never hold on to an activity.
        appContext = context.getApplicationContext();

        if (instance == null) {
            instance = new ConnectionManager();
        }

        return instance;
    }

    /** Connects to the TV at this address (the connected TvDevice's getIpAddress()), which the other calls then use. */
    public void connect(String host) {
        this.host = host;
        connect();
    }

    /** Connects to the last address given, unless already connected. */
    public void connect() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // Skipped when already connected; a failed open leaves ready false and broadcasts
                // ANDROID_RECONNECT.
                if (!ready)
                    open();
            }
        });
    }

    public void reconnect() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // Always drops the current connection first, even a working one.
                shut();
                open();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Runs one shell command ("input keyevent 3", "pm list packages -3"); dropped when not connected. */
    public void sendCommand(final String command) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // Commands queued while disconnected are dropped, not held for later.
                if (!ready)
                    return;
                try {
                    String output = shell(command.trim());
                    // Only package lists are broadcast; other output is read to its end and
                    // discarded.
                    if (command.trim().startsWith("pm list packages")) {
                        appContext.sendBroadcast(new Intent("APPS_LIST").putExtra("apps", output));
                    }
                } catch (IOException e) {
                    // A broken connection is closed so ready turns false, and the screen is asked
                    // to reconnect.
                    shut();
                    appContext.sendBroadcast(new Intent("ANDROID_RECONNECT"));
                }
            }
        });
    }

    public void close() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                shut();
            }
        });
    }

    private void open() {
        // Without an address nothing is tried and nothing is broadcast.
        if (host == null || host.length() == 0)
            return;

        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(host, PORT), CONNECT_TIMEOUT);
            // Applies to every later read too, so a shell command silent for 30 s fails the
            // connection.
            socket.setSoTimeout(READ_TIMEOUT);
            in = new DataInputStream(socket.getInputStream());
            out = socket.getOutputStream();

            write(A_CNXN, 0x01000000, 4096, "host::\0".getBytes(StandardCharsets.UTF_8));
            int tokensSeen = 0;
            while (true) {
                int[] header = new int[4];
                byte[] data = read(header);
                if (header[0] == A_CNXN)
                    break;
                // Anything but the TV's CNXN or an auth token ends the handshake.
                if (header[0] != A_AUTH || header[1] != AUTH_TOKEN)
                    throw new IOException("Unexpected message from the TV");

                // The first token is signed; if the TV does not know the key, it is offered.
                tokensSeen++;
                if (tokensSeen == 1)
                    write(A_AUTH, AUTH_SIGNATURE, 0, sign(data));
                else if (tokensSeen == 2)
                    write(A_AUTH, AUTH_RSAPUBLICKEY, 0, publicKey());
                else
                    throw new IOException("The TV refused the key");
            }
            // Set only after the TV's CNXN, so sendCommand never writes before the key is
            // accepted.
            ready = true;
        } catch (IOException | GeneralSecurityException e) {
            shut();
            appContext.sendBroadcast(new Intent("ANDROID_RECONNECT"));
        }
    }

    private void shut() {
        ready = false;
        try {
            if (socket != null)
                socket.close();
        } catch (IOException e) {
        }
        // Streams are not reset here; open replaces them, and nothing uses them while ready is
        // false.
        socket = null;
    }

    private String shell(String command) throws IOException {
        // A fresh local id per command, so late messages for an earlier stream are skipped by the
        // check below.
        int localId = ++lastLocalId;
        write(A_OPEN, localId, 0, ("shell:" + command + "\0").getBytes(StandardCharsets.UTF_8));

        StringBuilder output = new StringBuilder();
        while (true) {
            int[] header = new int[4];
            byte[] data = read(header);
            if (header[2] != localId)
                continue;
            if (header[0] == A_WRTE) {
                output.append(new String(data, StandardCharsets.UTF_8));
                // Each WRTE is acknowledged to the TV's stream id (its arg0), or the TV sends no
                // more.
                write(A_OKAY, localId, header[1], null);
            } else if (header[0] == A_CLSE) {
                // The close is answered before returning; other messages for this stream, such as
                // the OKAY to the open, are ignored.
                write(A_CLSE, localId, header[1], null);
                return output.toString();
            }
        }
    }

    private void write(int command, int arg0, int arg1, byte[] data) throws IOException {
        int length = data == null ? 0 : data.length;
        int sum = 0;
        for (int i = 0; i < length; i++)
            sum += data[i] & 0xff;

        ByteBuffer message = ByteBuffer.allocate(24 + length).order(ByteOrder.LITTLE_ENDIAN);
        // A 24-byte header of six little-endian ints: command, arg0, arg1, length, checksum, then
        // the command's bitwise complement.
        message.putInt(command).putInt(arg0).putInt(arg1).putInt(length).putInt(sum).putInt(~command);
        if (data != null)
            message.put(data);
        out.write(message.array());
        out.flush();
    }

    /** Reads one message: header gets its command, arg0, arg1 and length; returns its data. */
    private byte[] read(int[] header) throws IOException {
        byte[] raw = new byte[24];
        in.readFully(raw);
        ByteBuffer buffer = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 4; i++)
            header[i] = buffer.getInt();

        // The header's length field sizes the data read next.
        byte[] data = new byte[header[3]];
        in.readFully(data);
        return data;
    }

    private KeyPair keys() throws GeneralSecurityException {
        PrefsHelper prefs = PrefsHelper.getInstance(appContext);
        String privateKey = prefs.getString("adbPrivateKey");
        KeyFactory factory = KeyFactory.getInstance("RSA");

        // The key is made and stored on first use; reusing it lets the TV recognise this phone on
        // later connections.
        if (privateKey.length() == 0) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            prefs.putString("adbPrivateKey", Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP));
            prefs.putString("adbPublicKey", Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP));
            return pair;
        }

        return new KeyPair(
                factory.generatePublic(new X509EncodedKeySpec(Base64.decode(prefs.getString("adbPublicKey"), Base64.NO_WRAP))),
                factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP))));
    }

    private byte[] sign(byte[] token) throws GeneralSecurityException {
        PrivateKey key = keys().getPrivate();
        Signature signature = Signature.getInstance("NONEwithRSA");
        signature.initSign(key);
        // NONEwithRSA pads and signs the prefix plus token as given, so the token serves as the
        // digest and is not hashed again.
        signature.update(SHA1_PREFIX);
        signature.update(token);
        return signature.sign();
    }

    /** The public key as the TV reads it: its modulus in 32-bit words with the Montgomery values, base64, then a name. */
    private byte[] publicKey() throws GeneralSecurityException {
        RSAPublicKey key = (RSAPublicKey) keys().getPublic();
        BigInteger n = key.getModulus();
        BigInteger word = BigInteger.ONE.shiftLeft(32);
        // A 2048-bit key gives 64 words and a 12 + 64 * 8 = 524 byte buffer.
        int words = n.bitLength() / 32;
        // rr is R squared mod n with R = 2^(32 * words), e.g. 2^4096 mod n for 64 words.
        BigInteger rr = BigInteger.ONE.shiftLeft(words * 64).mod(n);

        ByteBuffer buffer = ByteBuffer.allocate(12 + words * 8).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(words);
        // 2^32 minus the inverse of n mod 2^32, that is -1/n mod 2^32.
        buffer.putInt(word.subtract(n.mod(word).modInverse(word)).intValue());
        for (int i = 0; i < words; i++)
            buffer.putInt(n.shiftRight(i * 32).intValue());
        for (int i = 0; i < words; i++)
            buffer.putInt(rr.shiftRight(i * 32).intValue());
        buffer.putInt(key.getPublicExponent().intValue());

        // A NUL-terminated line: the base64 key, a space, then this phone's name.
        String line = Base64.encodeToString(buffer.array(), Base64.NO_WRAP) + " " + DeviceInfo.getDeviceName() + "\0";
        return line.getBytes(StandardCharsets.UTF_8);
    }
}
