package standin;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The part the TV stand-ins' socket servers share: it accepts connections on the TV's address and
 * serves each on its own thread, until the stand-in is closed.
 */
abstract class TcpStandIn implements Closeable {

    private ServerSocket server;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();

    static ServerSocket bind(ServerSocket server, String host, int port) throws IOException {
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(host, port));
        return server;
    }

    /** Starts accepting; called by each stand-in once it is fully made. */
    void start(ServerSocket bound) {
        server = bound;
        Thread accepter = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket client = server.accept();
                        clients.add(client);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    serve(client);
                                } catch (Exception e) {
                                    // The remote went away or spoke out of turn: this connection ends.
                                } finally {
                                    try {
                                        client.close();
                                    } catch (IOException e) {
                                    }
                                }
                            }
                        }).start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, getClass().getSimpleName());
        accepter.setDaemon(true);
        accepter.start();
    }

    abstract void serve(Socket client) throws Exception;

    @Override
    public void close() throws IOException {
        server.close();
        for (Socket client : clients) {
            client.close();
        }
    }
}
