package app.registrar;

import android.content.Context;
import android.content.SharedPreferences;
import app.discovery.rpc.Device;
import app.discovery.rpc.SearchCriteria;
import app.util.ThreadUtils;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import runtime.AppRuntime;
import util.Log;

/**
 * Finds TVs on the local network by SSDP. A search sends one M-SEARCH (ST ssdp:all) to the address
 * and port the app's settings name (SharedPreferences "discovery": ssdp_host and ssdp_port, by
 * default the SSDP group 239.255.255.250:1900) and listens SEARCH_MS for answers. Each answer from a
 * TV of a known kind becomes a device (uuid from USN, friendly name from the description at
 * LOCATION, route "inet" to the address it came from) with one service whose id is the kind.
 */
public class SsdpExplorer extends ExplorerListenerAdapter {
    public static final String ID = "ssdp";
    public static final String SETTINGS = "discovery";
    public static final String HOST = "ssdp_host";
    public static final String PORT = "ssdp_port";
    private static final String TAG = "SsdpExplorer";
    private static final int SEARCH_MS = 3000;
    private static final Pattern FRIENDLY_NAME = Pattern.compile("<friendlyName>([^<]*)</friendlyName>");
    private final DiscoveryHelper helper;
    private DatagramSocket socket;

    public SsdpExplorer(DiscoveryHelper helper) {
        this.helper = helper;
    }

    @Override
    public String getId() {
        return ID;
    }

    /** Starts a search, in place of one still running. */
    @Override
    public synchronized void onSearchStarted() {
        onSearchStopped();
        try {
            DatagramSocket search = new DatagramSocket();
            socket = search;
            ThreadUtils.runInThread("SsdpExplorer_search", () -> search(search));
        } catch (IOException e) {
            Log.error(TAG, "Cannot open a socket to search", e);
        }
    }

    @Override
    public synchronized void onSearchStopped() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    @Override
    public void onStopped() {
        onSearchStopped();
    }

    private void search(DatagramSocket search) {
        long started = System.nanoTime();
        SharedPreferences settings = AppRuntime.getInstance().getContext()
                .getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        String host = settings.getString(HOST, "239.255.255.250");
        int port = settings.getInt(PORT, 1900);
        Set<String> answered = new HashSet<>();
        try {
            byte[] request = ("M-SEARCH * HTTP/1.1\r\nHOST: " + host + ":" + port + "\r\nMAN: \"ssdp:discover\"\r\n"
                    + "MX: 2\r\nST: ssdp:all\r\n\r\n").getBytes(StandardCharsets.UTF_8);
            search.send(new DatagramPacket(request, request.length, InetAddress.getByName(host), port));
            long end = System.currentTimeMillis() + SEARCH_MS;
            byte[] buffer = new byte[4096];
            for (long left = SEARCH_MS; left > 0; left = end - System.currentTimeMillis()) {
                search.setSoTimeout((int) left);
                DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
                try {
                    search.receive(answer);
                } catch (SocketTimeoutException e) {
                    break;
                }
                found(new String(answer.getData(), 0, answer.getLength(), StandardCharsets.UTF_8),
                        answer.getAddress().getHostAddress(), answered);
            }
        } catch (IOException e) {
            if (!search.isClosed()) {
                Log.error(TAG, "SSDP search failed", e);
            }
        }
        synchronized (this) {
            if (socket != search) {
                // Stopped, or another search took its place.
                return;
            }
            socket = null;
        }
        search.close();
        helper.discoveryEnded(this, started);
    }

    private void found(String answer, String address, Set<String> answered) {
        Map<String, String> headers = new HashMap<>();
        for (String line : answer.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toUpperCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        String usn = headers.get("USN");
        String kind = kindOf(headers.get("ST"), headers.get("SERVER"));
        if (!answer.startsWith("HTTP/1.1 200") || usn == null || kind == null) {
            return;
        }
        String uuid = usn.replaceFirst("^uuid:", "").replaceFirst("::.*$", "");
        if (!answered.add(uuid)) {
            return;
        }
        Map<String, String> routes = new HashMap<>();
        routes.put("inet", address);
        Device device = new Device(uuid, friendlyName(headers.get("LOCATION"), kind), routes);
        SearchCriteria service = new SearchCriteria();
        service.id = kind;
        helper.deviceFound(this, device);
        helper.serviceFound(this, service, device);
    }

    /** The TV's kind from an answer's ST and SERVER headers, or null for any other device. */
    static String kindOf(String st, String server) {
        String text = (st + " " + server).toLowerCase(Locale.ROOT);
        if (text.contains("roku")) {
            return "roku";
        }
        if (text.contains("samsung")) {
            return "samsungtv";
        }
        if (text.contains("amazon") || text.contains("firetv")) {
            return "firetv";
        }
        return text.contains("android") ? "androidtv" : null;
    }

    /** The friendlyName of the device description at the location, else the fallback. */
    private static String friendlyName(String location, String fallback) {
        if (location == null) {
            return fallback;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(1000);
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                Matcher name = FRIENDLY_NAME.matcher(scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "");
                return name.find() ? name.group(1).trim() : fallback;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.warn(TAG, "No description at " + location + ": " + e.getMessage());
            return fallback;
        }
    }
}
