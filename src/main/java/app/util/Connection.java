package app.util;

import app.discovery.rpc.RegistrarCallback;
import java.net.InetAddress;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;

/**
 * A Thrift connection to a callback's service on this device (the port of its description):
 * connect() opens it, or hands back the open one, and returns the factory's client as N. A link that
 * failed in a call is closed, so the next connect() opens a new one, or fails if the service is gone.
 */
public class Connection<N, T extends ie.l_2> {
    private final RegistrarCallback callback;
    private final ie.m_2<T> factory;
    /**
     * socket and client are set and cleared together; a null or closed socket means there is no
     * live link.
     */
    private TSocket socket;
    private T client;

    public Connection(RegistrarCallback callback, ie.m_2<T> factory) {
        this.callback = callback;
        this.factory = factory;
    }

    /** Told the outcome of a connect: the client to call, or the transport error's type. */
    public interface Handler<N> {
        void connectSuccess(N client) throws Exception;

        void connectFail(int failure) throws TTransportException;
    }

    /** A Handler whose call reports whether it succeeded. */
    public interface ResultHandler<N> {
        boolean connectSuccess(N client) throws Exception;

        void connectFail(int failure) throws TTransportException;
    }

    /** The registrar's name for a Handler: invoke is connectSuccess and onConnectFailed connectFail. */
    public abstract static class RemoteCallback<N> implements Handler<N> {
        public abstract void invoke(N client) throws TException;

        public abstract void onConnectFailed(int failure) throws TException;

        @Override
        public void connectSuccess(N client) throws TException {
            invoke(client);
        }

        @Override
        public void connectFail(int failure) throws TTransportException {
            // connectFail may throw only TTransportException, so a TException from onConnectFailed
            // is rethrown as one, typed by the failure.
            try {
                onConnectFailed(failure);
            } catch (TException e) {
                throw new TTransportException(failure, e.getMessage());
            }
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized N connect(int timeoutMs) throws TTransportException {
        if (socket == null || !socket.isOpen()) {
            // Always the loopback address: the callback's service runs on this device, at the port
            // of its description.
            socket = new TSocket(InetAddress.getLoopbackAddress().getHostAddress(), callback.getService().port,
                    timeoutMs) {
                @Override
                public int read(byte[] buf, int off, int len) throws TTransportException {
                    try {
                        return super.read(buf, off, len);
                    } catch (TTransportException e) {
                        close();
                        throw e;
                    }
                }
            };
            try {
                socket.open();
            } catch (TTransportException e) {
                // Cleared so a socket that failed to open is never reused; the error keeps its
                // type.
                socket = null;
                throw new TTransportException(e.getType(), e.getMessage());
            }
            // A new client is made for each new socket.
            client = factory.a(new je.i_2(new TBinaryProtocol(socket)));
        }
        // Unchecked: N must be the type of client the factory makes.
        return (N) client;
    }

    public synchronized void close() {
        if (socket != null) {
            socket.close();
        }
        socket = null;
        client = null;
    }
}
