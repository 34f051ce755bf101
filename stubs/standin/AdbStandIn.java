/*
 * Unlike adbd, nothing runs here: a shell open is only logged and answered from the fixed package
 * list, and an offered key is kept at once, with no prompt that may wait.
 */
package standin;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a Fire TV's or Android TV's network debugging port (ADB over TCP 5555). It asks the
 * remote to sign a random token, checks the signature against the keys its user has allowed,
 * and otherwise takes the remote's offered key (the TV's "allow" prompt) unless it refuses new
 * keys, which ends the connection. Its shell answers "pm list packages" from the packages it was
 * given and nothing else; every shell command is recorded.
 */
public class AdbStandIn extends TcpStandIn {

    private static final int A_CNXN = 0x4e584e43;
    private static final int A_AUTH = 0x48545541;
    private static final int A_OPEN = 0x4e45504f;
    private static final int A_OKAY = 0x59414b4f;
    private static final int A_CLSE = 0x45534c43;
    private static final int A_WRTE = 0x45545257;
    private static final byte[] SHA1_PREFIX = {0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14};

    private final List<String> packages;
    private final List<PublicKey> allowedKeys = new CopyOnWriteArrayList<>();
    private final List<String> commands = new CopyOnWriteArrayList<>();
    private volatile boolean refuseNewKeys = false;

    public AdbStandIn(String host, String... installedPackages) throws Exception {
        packages = Arrays.asList(installedPackages);
        start(bind(new ServerSocket(), host, 5555));
    }

    /** The TV's user declines every key not allowed before. */
    public void refuseNewKeys() {
        refuseNewKeys = true;
    }

    public List<String> getCommands() {
        return commands;
    }

    public int getAllowedKeyCount() {
        return allowedKeys.size();
    }

    @Override
    void serve(Socket client) throws Exception {
        DataInputStream in = new DataInputStream(client.getInputStream());
        OutputStream out = client.getOutputStream();
        int[] message = new int[3];

        read(in, message);
        if (message[0] != A_CNXN)
            return;
        byte[] token = new byte[20];
        new SecureRandom().nextBytes(token);
        send(out, A_AUTH, 1, 0, token);

        while (true) {
            byte[] data = read(in, message);
            if (message[0] != A_AUTH)
                return;
            if (message[1] == 2 && signedByAllowedKey(token, data))
                break;
            if (message[1] == 3) {
                if (refuseNewKeys)
                    return;
                allowedKeys.add(parseKey(data));
                break;
            }
            new SecureRandom().nextBytes(token);
            send(out, A_AUTH, 1, 0, token);
        }
        send(out, A_CNXN, 0x01000000, 4096, "device::ro.product.name=standin;\0".getBytes(StandardCharsets.UTF_8));

        int nextId = 1;
        while (true) {
            byte[] data = read(in, message);
            if (message[0] != A_OPEN)
                continue;
            String service = new String(data, StandardCharsets.UTF_8).replace("\0", "");
            int id = nextId++;
            if (service.startsWith("shell:")) {
                String command = service.substring(6);
                commands.add(command);
                send(out, A_OKAY, id, message[1], null);
                StringBuilder output = new StringBuilder();
                // Any command that starts this way lists every given package, unlike pm, where
                // options such as -3 or a name filter narrow the list.
                if (command.startsWith("pm list packages")) {
                    for (String name : packages)
                        output.append("package:").append(name).append('\n');
                }
                if (output.length() > 0)
                    send(out, A_WRTE, id, message[1], output.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any other service gets only this CLSE, carrying a fresh nonzero local id, whereas
            // adbd refuses an open with a CLSE whose local id is 0.
            send(out, A_CLSE, id, message[1], null);
        }
    }

    private boolean signedByAllowedKey(byte[] token, byte[] signed) {
        for (PublicKey key : allowedKeys) {
            try {
                Signature signature = Signature.getInstance("NONEwithRSA");
                signature.initVerify(key);
                signature.update(SHA1_PREFIX);
                signature.update(token);
                if (signature.verify(signed))
                    return true;
            } catch (Exception e) {
                // Not this key's signature.
            }
        }
        return false;
    }

    /** Reads the key format ADB offers: base64 of the word count, n0inv, modulus and R² words (little-endian), exponent. */
    private static PublicKey parseKey(byte[] offered) throws Exception {
        String text = new String(offered, StandardCharsets.UTF_8);
        ByteBuffer words = ByteBuffer.wrap(Base64.getDecoder().decode(text.split("[ \\x00]")[0])).order(ByteOrder.LITTLE_ENDIAN);
        int count = words.getInt();
        words.getInt();
        BigInteger modulus = BigInteger.ZERO;
        for (int i = 0; i < count; i++)
            modulus = modulus.or(BigInteger.valueOf(words.getInt() & 0xffffffffL).shiftLeft(32 * i));
        words.position(words.position() + 4 * count);
        BigInteger exponent = BigInteger.valueOf(words.getInt());
        return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(modulus, exponent));
    }

    /** One message: fills command, arg0 and arg1, and returns its data. */
    private static byte[] read(DataInputStream in, int[] message) throws Exception {
        byte[] header = new byte[24];
        // Unlike adbd, which drops a packet whose magic is not the command inverted, this takes
        // the header as sent and never checks the magic or the checksum.
        in.readFully(header);
        ByteBuffer fields = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        message[0] = fields.getInt();
        message[1] = fields.getInt();
        message[2] = fields.getInt();
        byte[] data = new byte[fields.getInt()];
        in.readFully(data);
        return data;
    }

    private static void send(OutputStream out, int command, int arg0, int arg1, byte[] data) throws Exception {
        byte[] payload = data == null ? new byte[0] : data;
        int sum = 0;
        for (byte b : payload)
            sum += b & 0xff;
        ByteBuffer message = ByteBuffer.allocate(24 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        message.putInt(command).putInt(arg0).putInt(arg1).putInt(payload.length).putInt(sum).putInt(~command).put(payload);
        out.write(message.array());
        out.flush();
    }
}
