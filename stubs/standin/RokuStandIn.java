package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a Roku's external control port (HTTP on port 8060): it lists its channels at
 * /query/apps, takes /launch/ID and /keypress/KEY, and records every request ("POST /keypress/Home").
 */
public class RokuStandIn implements Closeable {

    private final HttpServer server;
    private final Map<String, String> channels = new LinkedHashMap<>();
    private final List<String> received = new CopyOnWriteArrayList<>();

    public RokuStandIn(String host) throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, 8060), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    /** Installs a channel, listed at /query/apps. */
    public void addChannel(String id, String name) {
        channels.put(id, name);
    }

    public List<String> getReceived() {
        return received;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        received.add(method + " " + path);

        int status = 200;
        StringBuilder body = new StringBuilder();
        if (method.equals("GET") && path.equals("/query/apps")) {
            body.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<apps>\n");
            for (Map.Entry<String, String> channel : channels.entrySet()) {
                // Every channel is listed as type appl and version 1.0.0, whatever a real Roku
                // would report for it.
                body.append("  <app id=\"").append(channel.getKey()).append("\" type=\"appl\" version=\"1.0.0\">")
                        .append(channel.getValue()).append("</app>\n");
            }
            body.append("</apps>\n");
        } else if (!method.equals("POST") || !(path.startsWith("/keypress/") || path.startsWith("/launch/"))) {
            status = 404;
        }

        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
