/*
 * Builds length-prefixed frames as Java strings and sends them over a raw TCP socket to port 55000
 * of a remembered host. connect opens the socket, and its callback writes the connect payload
 * first and then at most one queued command. sendCommand either writes a command frame at once or
 * queues it and reconnects. Each frame is built char by char in a StringWriter and turned into
 * bytes with ISO-8859-1, so each char below 256 becomes one byte.
 */
package app.control;

import android.os.Build;
import android.util.Base64;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.AsyncSocket;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.callback.ConnectCallback;

public class RemoteSocketClient
{

    /**
     * Last host passed to connect; sendCommand reuses it to reconnect when the socket is missing
     * or closed.
     */
    private String host;
    private AsyncServer socketServer;
    private AsyncSocket socket;
    /**
     * At most one command waiting for a connection; the connect callback sends it after the
     * connect payload.
     */
    private String pendingCommand;

    private static RemoteSocketClient instance;

    public static RemoteSocketClient getInstance() {
        if (instance==null){
            instance = new RemoteSocketClient();
        }
        return instance;
    }

    /**
     * Three zero chars followed by the Base64 field of the payload; buildCommandMessage wraps the
     * result again as an outer field.
     */
    private String encodePayload(String payload) {
        StringWriter sw = new StringWriter();

        sw.write(0);
        sw.write(0);
        sw.write(0);
        writeBase64(sw, payload);
        return sw.toString();
    }

    /**
     * Writes a two-char little-endian length, then the text. For a 300-char value that is char 44
     * (300 & 0xFF), char 1 (300 >> 8), then the 300 chars. A null value writes nothing, not even a
     * zero length.
     */
    private void writeField(Writer writer, String value) {

        if (value != null) {

            try {

                writer.write(value.length() & 0xFF);
                writer.write(value.length() >> 8);
                writer.write(value);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Base64-encodes the UTF-8 bytes without line breaks and writes them as one field; value must
     * be non-null, since getBytes is called on it.
     */
    private void writeBase64(Writer writer, String value) {

        // StandardCharsets exists only from API 19, so older releases look the charset up by name,
        // which declares a checked exception.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String encodedValue = Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            writeField(writer, encodedValue);
        } else {
            try {
                writeField(writer, Base64.encodeToString(value.getBytes("UTF-8"), Base64.NO_WRAP));
            } catch (UnsupportedEncodingException e) { }
        }

    }

    /**
     * Two fixed header chars, then three Base64 fields in the order id, name, app name.
     */
    private String buildHandshake(String deviceId, String deviceName, String appName) throws IOException
    {

        StringWriter writer = new StringWriter();
        writer.write(100);
        writer.write(0);

        writeBase64(writer, deviceId);
        writeBase64(writer, deviceName);
        writeBase64(writer, appName);

        writer.flush();

        return writer.toString();
    }

    /**
     * A zero char, a fixed identifier field, then the whole handshake nested as one more
     * length-prefixed field; returns null only if building the handshake throws.
     */
    public String buildConnectPayload()
    {
        String deviceId = DeviceInfo.getDeviceId(true);
        String deviceName = DeviceInfo.getDeviceName();

        StringWriter sw = new StringWriter();

        sw.write(0);

        writeField(sw, "iphone.iapp.samsung");

        try {
            String handshake = buildHandshake(deviceId, deviceName, "UniMote");
            writeField(sw, handshake);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return sw.toString();
    }

    public void connect(final String host) {

        // An earlier server is stopped before a new one is made; its socket is closed only when
        // that server was still running.
        if (socketServer!=null && socketServer.isRunning()) {
            socketServer.stop();

            if (socket!=null && socket.isOpen()) {
                socket.close();
                socket = null;
            }

            socketServer = null;
        }

        this.host = host;

        socketServer = new AsyncServer();
        // Once the attempt ends, the connect payload must go out before any queued command.
        socketServer.connectSocket(host, 55000, new ConnectCallback()  {
            @Override
            public void onConnectCompleted(Exception e, AsyncSocket connectedSocket) {
                if(connectedSocket!=null) {
                    socket = connectedSocket;
                    socket.write(new ByteBufferList(buildConnectPayload().getBytes(StandardCharsets.ISO_8859_1)));
                    if (pendingCommand!=null)
                        socket.write(new ByteBufferList(buildCommandMessage(pendingCommand).getBytes(StandardCharsets.ISO_8859_1)));
                }
                // Cleared even when the connection failed, so a command queued for a failed
                // attempt is dropped.
                pendingCommand = null;
            }
        });
    }

    /**
     * Example: a 5-char command becomes 8 Base64 chars, so encodePayload yields 3 zeros + 2 length
     * chars + 8 = 13 chars, written here as chars 13 and 0 plus those 13. Null or empty text
     * returns null.
     */
    public String buildCommandMessage(String commandText){
        if (commandText==null || commandText.length()==0)
            return null;

        StringWriter sw = new StringWriter();
        sw.write(0);

        writeField(sw, "iphone.iapp.samsung");

        String payload = encodePayload(commandText);

        writeField(sw, payload);

        return sw.toString();
    }

    public void disconnect(){

        if (socketServer!=null && socketServer.isRunning()) {
            socketServer.stop();

            if (socket!=null && socket.isOpen()) {
                socket.close();
                socket = null;
            }

            socketServer = null;
        }
    }

    public void sendCommand(String commandText) {

        // With no open socket and a known host, the command is queued and connect is restarted; a
        // second call before the callback overwrites the queued one.
        if (socket==null || !socket.isOpen()){
            if (host!=null && host.length() > 0) {
                pendingCommand = commandText;
                connect(host);
                return;
            }
        }

        if (socket!=null) {
            socket.write(new ByteBufferList(buildCommandMessage(commandText).getBytes(StandardCharsets.ISO_8859_1)));
        }
    }
}
