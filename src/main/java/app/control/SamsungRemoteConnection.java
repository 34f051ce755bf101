/*
 * Keeps one WebSocket connection to a remote-control channel over TLS on port 8002 of an IP
 * address and sends key presses to it as JSON text. connect, closeConnection and sendKey each
 * start a new thread, so they return before their work is done, and the connection field is
 * written and read across threads. When the server sends the channel-connect event, any token in
 * it is stored in preferences under the device name plus "_token", and the next connect adds it to
 * the URL. Of the listener callbacks, only the String variant of onTextMessage acts.
 */
package app.control;

import android.content.Context;
import android.os.StrictMode;
import android.util.Base64;

import com.neovisionaries.ws.client.ThreadType;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketListener;
import com.neovisionaries.ws.client.WebSocketState;
import com.quasanor.insigniatvremote.R;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SamsungRemoteConnection implements WebSocketListener {
    private Context context;
    private String ipAddress;
    private String deviceName;
    /**
     * Read by the timer in onTextMessage: when true, the timer resets it and closes the connection
     * instead of sending an enter key.
     */
    private boolean keyPressed = false;
    /**
     * Checked and cleared when the channel-connect event arrives; while set, pendingCommand is
     * sent at that point.
     */
    private boolean sendPending = false;
    private String pendingCommand;
    /**
     * Volatile because worker threads assign it while other threads read it.
     */
    private volatile WebSocket connection;

    private static SamsungRemoteConnection instance;

    /**
     * Returns the one shared instance, creating it on first call.
     */
    public static SamsungRemoteConnection getInstance() {
        if (instance==null){
            instance = new SamsungRemoteConnection();
        }

        return instance;
    }


    /**
     * Fields are stored before the thread starts so sendKey can reconnect with the same values;
     * the connection field keeps its old value until the worker creates the new socket.
     */
    public void connect(final Context context, String deviceName, final String ipAddress) {

        this.ipAddress = ipAddress;
        this.context = context;
        this.deviceName = deviceName;

        Thread t = new Thread() {
            @Override
            public void run() {
                try {

                    // Connection attempts time out after 10000 ms.
                    WebSocketFactory socketFactory = new WebSocketFactory().setConnectionTimeout(10000);
                    socketFactory.setSSLContext(SslContextProvider.get("TLS"));
                    socketFactory.setVerifyHostname(false);

                    // Lifts StrictMode limits for this worker thread only.
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);

                    String token = PrefsHelper.getInstance(context).getString(deviceName + "_token");
                    // An empty stored token means none was saved for this device name, so the URL
                    // carries only the Base64 app name; otherwise the saved token is appended.
                    // Example: device name "Den" reads the key "Den_token".
                    if (token.length()==0) {
                        connection = socketFactory.createSocket("https://" + ipAddress + ":8002/api/v2/channels/samsung.remote.control?name=" + Base64.encodeToString(context.getString(R.string.app_name).getBytes("UTF-8"), Base64.NO_WRAP));
                    } else {
                        connection = socketFactory.createSocket("https://" + ipAddress + ":8002/api/v2/channels/samsung.remote.control?name=" + Base64.encodeToString(context.getString(R.string.app_name).getBytes("UTF-8"), Base64.NO_WRAP) + "&token=" + token);
                    }

                    connection.addListener(SamsungRemoteConnection.this);
                    // Any exception from creating or connecting is printed; the field may then
                    // hold a socket that never opened, which later isOpen checks treat as absent.
                    connection.connect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        t.start();

    }

    public void closeConnection() {

        Thread t = new Thread() {
            @Override
            public void run() {

                // Only an open connection is disconnected and cleared; a closed one stays in the
                // field.
                if (connection != null && connection.isOpen()) {
                    connection.disconnect();
                    connection = null;
                }
            }
        };

        t.start();

    }

    public void sendKey(final String key) {

        Thread t = new Thread() {
            @Override
            public void run() {

                // Builds a JSON object whose method is ms.remote.control and whose params hold a
                // Click command with the key as DataOfCmd.
                if (connection != null && connection.isOpen()) {

                    JSONObject cmd = new JSONObject();
                    try {
                        cmd.put("method", "ms.remote.control");

                        JSONObject params = new JSONObject();
                        params.put("Cmd", "Click");
                        params.put("DataOfCmd", key);
                        params.put("Option", "false");
                        params.put("TypeOfRemote", "SendRemoteKey");

                        cmd.put("params", params);
                        sendRawCommand(cmd.toString());
                    } catch (JSONException e) {
                    }

                }
                else if (context!=null && ipAddress!=null) {
                    // Without an open connection the key is neither sent nor stored; a reconnect
                    // starts only when the IP is non-empty.
                    if (ipAddress.length() > 0) {
                        connect(context, deviceName, ipAddress);
                    }
                }
            }
        };

        t.start();

    }

    /**
     * Copies the volatile field once so the open check and the send use the same socket even if
     * another thread clears the field in between; text is dropped when no socket is open.
     */
    public void sendRawCommand(String text) {
        WebSocket connection = this.connection;
        if (connection != null && connection.isOpen()) {
            connection.sendText(text);
        }
    }


    /**
     * This and the other empty callbacks only satisfy the listener interface; connection health is
     * read only through isOpen.
     */
    @Override
    public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {

    }

    @Override
    public void onThreadCreated(WebSocket websocket, ThreadType threadType, Thread thread) throws Exception {

    }

    @Override
    public void onThreadStarted(WebSocket websocket, ThreadType threadType, Thread thread) throws Exception {

    }

    @Override
    public void onThreadStopping(WebSocket websocket, ThreadType threadType, Thread thread) throws Exception {

    }

    @Override
    public void onSendingHandshake(WebSocket websocket, String requestLine, List<String[]> headers) throws Exception {

    }

    @Override
    public void onStateChanged(WebSocket websocket, WebSocketState newState) throws Exception {

    }

    @Override
    public void onBinaryMessage(WebSocket websocket, byte[] binary) throws Exception {

    }

    @Override
    public void onBinaryFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onTextFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onContinuationFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onTextMessage(WebSocket websocket, String text) throws Exception {

        // A message without an event field throws JSONException out of this callback.
        JSONObject jso = new JSONObject(text);
        String event = jso.getString("event");

        if (event.equals("ms.channel.connect")) {
            JSONObject data = jso.getJSONObject("data");

            // Saving the token lets the next connect for this device name use the URL with the
            // token.
            if (data!=null && !data.isNull("token")){
                String token = data.getString("token");
                PrefsHelper.getInstance(context).putString(this.deviceName + "_token", token);
            }

            if (sendPending) {
                sendPending = false;

                sendRawCommand(pendingCommand);


                // After 1500 ms, sends an enter key unless keyPressed was set; if it was, the flag
                // is reset and the connection is closed.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!keyPressed) {
                            sendKey("KEY_ENTER");
                        }
                        else
                        {
                            keyPressed = false;

                            closeConnection();
                        }

                    }
                }, 1500);

            }
        }

    }

    @Override
    public void onMessageDecompressionError(WebSocket websocket, WebSocketException cause, byte[] compressed) throws Exception {

    }

    @Override
    public void onCloseFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onFrameError(WebSocket websocket, WebSocketException cause, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onTextMessage(WebSocket websocket, byte[] data) throws Exception {

    }

    @Override
    public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {

    }

    @Override
    public void onTextMessageError(WebSocket websocket, WebSocketException cause, byte[] data) throws Exception {

    }

    @Override
    public void onError(WebSocket websocket, WebSocketException cause) throws Exception {

    }

    @Override
    public void onUnexpectedError(WebSocket websocket, WebSocketException cause) throws Exception {

    }

    @Override
    public void onMessageError(WebSocket websocket, WebSocketException cause, List<WebSocketFrame> frames) throws Exception {

    }

    @Override
    public void onPingFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onPongFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onSendingFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onSendError(WebSocket websocket, WebSocketException cause, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void handleCallbackError(WebSocket websocket, Throwable cause) throws Exception {

    }

    @Override
    public void onFrameSent(WebSocket websocket, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onFrameUnsent(WebSocket websocket, WebSocketFrame frame) throws Exception {

    }

    /**
     * Nothing is cleared here; after a close the field still holds the closed socket, and
     * sendKey's isOpen check makes it reconnect.
     */
    @Override
    public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {

    }
}
