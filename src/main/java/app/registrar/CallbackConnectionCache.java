/*
 * Keeps one connection holder per registered local callback, keyed by its service ID, and runs
 * each invocation on that holder's executor, so callers learn only whether the work was queued.
 * The map and the CallbackRegistry change together under a read-write lock, and connection work
 * runs outside that lock. An invoker locks the holder, then its connection, connects and hands the
 * client to the caller's handler. Some transport failures unregister the callback, which removes
 * the holder, deactivates it, closes its connection and shuts down its executor. The discovery
 * invoker adds retries and swaps in a fresh connection after each failure.
 */
package app.registrar;

import app.callback.CallbackRegistry;
import app.discovery.rpc.DiscoveryCallback;
import app.discovery.rpc.RegistrarCallback;
import app.errors.WPTException;
import app.util.Connection;
import app.util.StringUtil;
import app.util.ThreadUtils;
import ie.l_2;
import ie.m_2;
import org.apache.thrift.transport.TTransportException;
import util.Log;
import util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CallbackConnectionCache {
    /**
     * Maps the service ID from getCallbackId to its holder; every read and write of it happens
     * under lock.
     */
    private final HashMap<String, ConnectionHolder> connections = new HashMap<>();
    /**
     * Guards both connections and registry so they stay in step; it is held only around map and
     * registry access, never across a connect or a handler call.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final CallbackRegistry registry;

    /**
     * SUCCESS only means the task was queued on the holder's executor, not that the remote
     * callback ran; REJECTED_EXCEPTION means the executor refused it, as it does after
     * closeConnection shut it down; NO_CALLBACK_DATA means no holder exists for the callback's
     * service ID.
     */
    public enum InvokeResult {
        SUCCESS,
        REJECTED_EXCEPTION,
        NO_CALLBACK_DATA
    }

    /**
     * Runs one plain callback invocation: it connects once, then passes the client to the handler,
     * and transport failures are logged and reported to the handler's connectFail.
     */
    private class CallbackInvoker<N, T extends l_2> implements Runnable {
        private final RegistrarCallback callback;
        private final Connection.Handler<N> handler;
        private final ConnectionHolder<N, T> holder;

        public CallbackInvoker(RegistrarCallback registrarCallback, Connection.Handler<N> handler, ConnectionHolder<N, T> connectionHolder) {
            this.callback = registrarCallback;
            this.handler = handler;
            this.holder = connectionHolder;
        }

        @Override
        public void run() {
            // A null client means the holder was deactivated or the connect failed, and connect
            // has already handled that failure.
            N client = this.fetchClient();
            if (client != null) {
                this.invoke(client);
            }
        }

        private N connect(Connection<N, T> connection) {
            N client;
            // Holding the connection's monitor keeps other invokers from using or closing it
            // mid-connect; the caller already holds the holder's monitor, so the lock order is
            // holder, then connection.
            synchronized (connection) {
                try {
                    client = connection.connect(2000);
                } catch (TTransportException e) {
                    this.logConnectFailure(e, this.callback);
                    this.handleConnectFailure(e);
                    // Unlike the discovery invoker, this closes the failed connection but leaves
                    // the same Connection object in the holder, so the next invocation connects on
                    // it again.
                    connection.close();
                    client = null;
                }
            }
            return client;
        }

        private N fetchClient() {
            // Because the holder's monitor is held for the whole connect, deactivate has to wait,
            // so closeConnection cannot mark the holder inactive between the active check and the
            // connect.
            synchronized (this.holder) {
                return this.holder.isActive() ? this.connect(this.holder.client) : null;
            }
        }

        private void handleConnectFailure(Exception exception) {
            // WPTException is tested first because it is also a TTransportException (it is
            // assigned to one), and it unregisters on type 1006 where the plain branch uses
            // NOT_OPEN. In both branches a matching type unregisters the callback before the type
            // goes to connectFail. Any other exception type is neither unregistered nor reported.
            if (exception instanceof WPTException) {
                TTransportException transportException = (WPTException) exception;
                if (transportException.getType() == 1006) {
                    // This runs on the executor thread that already holds the holder's monitor;
                    // deactivate re-enters that monitor, which Java monitors allow, and shutdown
                    // leaves the current task running.
                    CallbackConnectionCache.this.unregisterCallback(this.callback);
                }
                try {
                    this.handler.connectFail(transportException.getType());
                } catch (TTransportException e) {
                    // A failing connectFail is only logged, so the invocation still ends normally.
                    Log.error("CallbackConnectionCache", "handler.connectFail() throw exception", e);
                }
            } else if (exception instanceof TTransportException) {
                TTransportException transportException = (TTransportException) exception;
                if (transportException.getType() == TTransportException.NOT_OPEN) {
                    CallbackConnectionCache.this.unregisterCallback(this.callback);
                }
                try {
                    this.handler.connectFail(transportException.getType());
                } catch (TTransportException e) {
                    Log.error("CallbackConnectionCache", "handler.connectFail() throw exception", e);
                }
            }
        }

        private void invoke(N client) {
            try {
                // The handler runs under the client's monitor, so two invocations that get the
                // same client object cannot interleave calls on it.
                synchronized (client) {
                    this.handler.connectSuccess(client);
                }
            } catch (Exception e) {
                // Every exception from the handler lands here; only transport exceptions can
                // unregister the callback or reach connectFail, and anything else is just logged
                // with its stack.
                this.logConnectFailure(e, this.callback);
                this.handleConnectFailure(e);
            }
        }

        /**
         * Transport failures are logged as warnings with their type code; any other exception is
         * logged as an error with its stack trace.
         */
        private void logConnectFailure(Exception exception, RegistrarCallback registrarCallback) {
            if (exception instanceof WPTException) {
                Log.warning("CallbackConnectionCache", "Exception (WPTException), when attempting to connect to callback:" + Utils.describeCallback(registrarCallback) + ", reason=" + ((WPTException) exception).getType() + ", message=" + exception.getMessage());
            } else if (exception instanceof TTransportException) {
                Log.warning("CallbackConnectionCache", "Exception (TTransportException), when attempting to connect to callback:" + Utils.describeCallback(registrarCallback) + ", reason=" + ((TTransportException) exception).getType() + ", message=" + exception.getMessage());
            } else {
                Log.error("CallbackConnectionCache", "Failed to connect to callback: " + Utils.describeCallback(registrarCallback), exception);
            }
        }
    }

    /**
     * Works like CallbackInvoker, but the handler reports success as a boolean, and both
     * connecting and invoking are retried up to three times with a fresh Connection after each
     * failure.
     */
    private class DiscoveryCallbackInvoker implements Runnable {
        private final RegistrarCallback callback;
        private final Connection.ResultHandler<DiscoveryCallback.Client> handler;
        private final ConnectionHolder<DiscoveryCallback.Client, DiscoveryCallback.Handler> holder;

        public DiscoveryCallbackInvoker(RegistrarCallback registrarCallback, Connection.ResultHandler<DiscoveryCallback.Client> handler, ConnectionHolder<DiscoveryCallback.Client, DiscoveryCallback.Handler> connectionHolder) {
            this.callback = registrarCallback;
            this.handler = handler;
            this.holder = connectionHolder;
        }

        @Override
        public void run() {
            DiscoveryCallback.Client client = this.fetchClient();
            if (client != null) {
                this.invoke(client);
            }
        }

        /**
         * Each failed attempt replaces the holder's connection, so the holder keeps the one that
         * connected and closes it with the others.
         */
        private DiscoveryCallback.Client connect(Connection<DiscoveryCallback.Client, DiscoveryCallback.Handler> connection) {
            DiscoveryCallback.Client client;
            synchronized (connection) {
                client = null;
                TTransportException lastError = null;
                // up to three attempts, each with a fresh connection
                for (int i = 0; i < 3 && client == null; i++) {
                    try {
                        Log.debug("CallbackConnectionCache", "Create client for service discovery callback: Retry= " + i);
                        client = connection.connect(2000);
                    } catch (TTransportException e) {
                        lastError = e;
                        this.logConnectFailure(lastError, this.callback);
                        connection.close();
                        // Sets the holder field and the local together, so the next attempt and
                        // any later invocation use the new connection.
                        connection = this.holder.client = new Connection<>(this.callback, new DiscoveryCallback.Handler.Factory());
                    }
                }
                // Trace: attempts 0 and 1 throw and attempt 2 succeeds, so client is set, the loop
                // stops and nothing is reported. If attempt 2 also throws, lastError holds that
                // third failure and is reported exactly once.
                if (client == null) {
                    this.handleConnectFailure(lastError);
                }
            }
            return client;
        }

        private DiscoveryCallback.Client fetchClient() {
            // Uses the same holder-then-connection locking as CallbackInvoker.fetchClient; invoke
            // calls this again after rebuilding the connection.
            synchronized (this.holder) {
                if (this.holder.isActive()) {
                    return connect(this.holder.client);
                }
                return null;
            }
        }

        /**
         * Follows the same rules as CallbackInvoker.handleConnectFailure, but connect and invoke
         * call it only after their retries are used up, not after each attempt.
         */
        private void handleConnectFailure(Exception exception) {
            if (exception instanceof WPTException) {
                TTransportException transportException = (WPTException) exception;
                if (transportException.getType() == 1006) {
                    CallbackConnectionCache.this.unregisterCallback(this.callback);
                }
                try {
                    this.handler.connectFail(transportException.getType());
                } catch (TTransportException e) {
                    Log.error("CallbackConnectionCache", "handler.connectFail() throw exception", e);
                }
            } else if (exception instanceof TTransportException) {
                TTransportException transportException = (TTransportException) exception;
                if (transportException.getType() == TTransportException.NOT_OPEN) {
                    CallbackConnectionCache.this.unregisterCallback(this.callback);
                }
                try {
                    this.handler.connectFail(transportException.getType());
                } catch (TTransportException e) {
                    Log.error("CallbackConnectionCache", "handler.connectFail() throw exception", e);
                }
            }
        }

        /**
         * Retries while the handler returns false or throws, up to three calls. Each exception
         * rebuilds the holder's connection and reconnects. If fetchClient returns null, the loop
         * ends.
         */
        private void invoke(DiscoveryCallback.Client client) {
            int i = 0;
            Exception exception = null;
            boolean succeeded = false;
            // Example: the handler throws on call 1, fetchClient reconnects, and call 2 returns
            // true, so i is 2 and the loop stops with nothing reported. If reconnecting fails,
            // fetchClient has already reported that failure and returns null, which ends the loop,
            // and the handler's exception is then reported as well.
            while (i < 3 && client != null && !succeeded) {
                i++;
                try {
                    synchronized (client) {
                        succeeded = this.handler.connectSuccess(client);
                        Log.debug("CallbackConnectionCache", "Service discovery callback invokes successfully");
                    }
                } catch (Exception e) {
                    exception = e;
                    this.logConnectFailure(exception, this.callback);
                    // Drops the failed connection and builds a new one so fetchClient connects
                    // from scratch; if the holder was deactivated meanwhile, fetchClient returns
                    // null instead.
                    this.holder.client.close();
                    this.holder.client = new Connection<>(this.callback, new DiscoveryCallback.Handler.Factory());
                    client = this.fetchClient();
                }
            }
            // Only a call that did not succeed is reported. With a null exception no branch in
            // handleConnectFailure matches, so nothing happens.
            if (!succeeded) {
                this.handleConnectFailure(exception);
            }
        }

        private void logConnectFailure(Exception exception, RegistrarCallback registrarCallback) {
            if (exception instanceof WPTException) {
                Log.warning("CallbackConnectionCache", "Exception (WPTException), when attempting to connect to callback:" + Utils.describeCallback(registrarCallback) + ", reason=" + ((WPTException) exception).getType() + ", message=" + exception.getMessage());
            } else if (exception instanceof TTransportException) {
                Log.warning("CallbackConnectionCache", "Exception (TTransportException), when attempting to connect to callback:" + Utils.describeCallback(registrarCallback) + ", reason=" + ((TTransportException) exception).getType() + ", message=" + exception.getMessage());
            } else {
                Log.error("CallbackConnectionCache", "Failed to connect to callback: " + Utils.describeCallback(registrarCallback), exception);
            }
        }
    }

    /**
     * Holds the state for one callback: the current Connection, which the discovery invoker may
     * replace; an executor for its invocations; and an active flag that closeConnection clears.
     * The flag is read and written under the holder's monitor, the same one invokers hold while
     * connecting.
     */
    private class ConnectionHolder<N, T extends l_2> {
        private boolean active;
        public Connection<N, T> client;
        public final ExecutorService executor;

        public ConnectionHolder(RegistrarCallback registrarCallback, m_2<T> factory) {
            this.client = new Connection<>(registrarCallback, factory);
            this.executor = ThreadUtils.newExecutor("CallbackConnectionCache_Data");
            this.active = true;
        }

        public synchronized boolean isActive() {
            return this.active;
        }

        public synchronized void deactivate() {
            this.active = false;
        }
    }

    /**
     * The interface classes go to the CallbackRegistry, whose add and get take such a class, as
     * registerCallback and getCallbacks pass it.
     */
    CallbackConnectionCache(Class<?>[] callbackInterfaces) {
        this.registry = new CallbackRegistry(callbackInterfaces);
    }

    /**
     * Throws IllegalArgumentException for a null callback, a missing service or an empty service
     * ID. Otherwise the ID itself is the map key, so callbacks with equal IDs share one holder.
     */
    private static String getCallbackId(RegistrarCallback registrarCallback) {
        if (registrarCallback == null || registrarCallback.getService() == null || StringUtil.isEmpty(registrarCallback.getService().getSid())) {
            throw new IllegalArgumentException("Invalid DeviceCallback -- must contain a callback service with a valid service ID");
        }
        return registrarCallback.getService().getSid();
    }

    /**
     * A callback that fails isValidLocalCallback gets an IllegalArgumentException. hasConnection
     * is only a quick read-locked test; addConnection checks again under the write lock, so two
     * racing registrations still add one holder. A deep copy is stored so later changes to the
     * caller's object cannot change the key or the registry entry.
     */
    public <N, T extends l_2> void registerCallback(RegistrarCallback registrarCallback, m_2<T> factory, Class<N> cls) {
        if (!isValidLocalCallback(registrarCallback)) {
            throw new IllegalArgumentException("Invalid DeviceCallback -- callback must be hosted on local device");
        } else if (!hasConnection(registrarCallback)) {
            addConnection(registrarCallback.deepCopy(), factory, cls);
        }
    }

    /**
     * Callbacks that are not valid local ones are ignored without error; for an unknown ID,
     * removeConnection only logs.
     */
    public void unregisterCallback(RegistrarCallback registrarCallback) {
        if (isValidLocalCallback(registrarCallback)) {
            closeConnection(getCallbackId(registrarCallback));
        }
    }

    /**
     * True only for a non-null callback that has a device, a service with a non-empty ID, and a
     * device that Utils.isLocalDevice accepts; the checks are chained so null input yields false
     * instead of throwing.
     */
    public boolean isValidLocalCallback(RegistrarCallback registrarCallback) {
        return registrarCallback != null && registrarCallback.getDevice() != null && registrarCallback.getService() != null && !StringUtil.isEmpty(registrarCallback.getService().getSid()) && Utils.isLocalDevice(registrarCallback.getDevice());
    }

    public void clear() {
        ArrayList<String> keys;
        this.lock.readLock().lock();
        try {
            // The keys are copied because closeConnection removes entries from the map during the
            // loop, which runs without the lock: closeConnection waits for a connect in progress,
            // and that connect's failure takes the write lock to unregister.
            keys = new ArrayList<>(this.connections.keySet());
        } finally {
            this.lock.readLock().unlock();
        }
        for (String key : keys) {
            closeConnection(key);
        }
    }

    /**
     * The map entry and the registry entry are added in one write-locked section, so readers see
     * both or neither.
     */
    private <N, T extends l_2> void addConnection(RegistrarCallback registrarCallback, m_2<T> factory, Class<N> cls) {
        this.lock.writeLock().lock();
        try {
            if (this.connections.containsKey(getCallbackId(registrarCallback))) {
                Log.notice("CallbackConnectionCache", "Redundant call for addCallbackConnection for callback: " + Utils.describeCallback(registrarCallback));
                return;
            }
            this.connections.put(getCallbackId(registrarCallback), new ConnectionHolder<>(registrarCallback, factory));
            this.registry.add(cls, registrarCallback);
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    private boolean hasConnection(RegistrarCallback registrarCallback) {
        return getConnection(registrarCallback) != null;
    }

    private ConnectionHolder getConnection(RegistrarCallback registrarCallback) {
        this.lock.readLock().lock();
        try {
            return this.connections.get(getCallbackId(registrarCallback));
        } finally {
            this.lock.readLock().unlock();
        }
    }

    /**
     * Only the removal runs under the write lock. deactivate then waits for any invoker that is
     * connecting on this holder, and afterwards invokers find it inactive. shutdown lets already
     * queued tasks run, where they find the holder inactive and do nothing, and makes new
     * submissions throw RejectedExecutionException.
     */
    private void closeConnection(String callbackId) {
        ConnectionHolder holder = removeConnection(callbackId);
        if (holder != null) {
            holder.deactivate();
            holder.client.close();
            holder.executor.shutdown();
        }
    }

    /**
     * Removes the registry entry even when no holder is found and logs either outcome; an unknown
     * ID returns null.
     */
    private <N, T extends l_2> ConnectionHolder<N, T> removeConnection(String callbackId) {
        this.lock.writeLock().lock();
        try {
            ConnectionHolder<N, T> connectionHolder = this.connections.remove(callbackId);
            Log.info("CallbackConnectionCache", (connectionHolder == null ? "No callback entry found for: " : "Removing callback connection for: ") + callbackId);
            this.registry.remove(callbackId);
            return connectionHolder;
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    /**
     * Closes every holder whose service ID contains str as a substring, so str "abc" closes both
     * "abc" and "xabcx"; an empty str closes nothing.
     */
    public void removeDeviceCallbacks(String str) {
        Log.debug("CallbackConnectionCache", "removing device callbacks for: " + str);
        if (!StringUtil.isEmpty(str)) {
            ArrayList<String> keys;
            this.lock.readLock().lock();
            try {
                keys = new ArrayList<>(this.connections.keySet());
            } finally {
                this.lock.readLock().unlock();
            }
            // Closed without the lock, as in clear.
            for (String key : keys) {
                if (key.contains(str)) {
                    closeConnection(key);
                }
            }
        }
    }

    /**
     * Reads the registry under the read lock, so it never sees an add or remove halfway done.
     */
    public Set<RegistrarCallback> getCallbacks(Class<?> callbackInterface) {
        this.lock.readLock().lock();
        try {
            return this.registry.get(callbackInterface);
        } finally {
            this.lock.readLock().unlock();
        }
    }

    /**
     * Looks up the holder and queues a CallbackInvoker on its executor, returning without waiting;
     * the queued task does the connect and the handler call.
     */
    public <N, T extends l_2> InvokeResult invokeCallback(RegistrarCallback registrarCallback, Connection.Handler<N> handler) {
        ConnectionHolder connection = getConnection(registrarCallback);
        if (connection != null) {
            try {
                connection.executor.execute(new CallbackInvoker<>(registrarCallback, handler, connection));
                return InvokeResult.SUCCESS;
            } catch (RejectedExecutionException e) {
                Log.info("CallbackConnectionCache", "couldn't invoke callback on executor. reason: " + e.getMessage());
                return InvokeResult.REJECTED_EXCEPTION;
            }
        } else {
            Log.info("CallbackConnectionCache", "No callback data found when trying to invoke callback: " + Utils.describeCallback(registrarCallback));
            return InvokeResult.NO_CALLBACK_DATA;
        }
    }

    /**
     * Same as invokeCallback, but it queues a DiscoveryCallbackInvoker, which retries and expects
     * a boolean result from the handler.
     */
    public InvokeResult invokeDiscoveryCallback(RegistrarCallback registrarCallback, Connection.ResultHandler<DiscoveryCallback.Client> handler) {
        ConnectionHolder connection = getConnection(registrarCallback);
        if (connection != null) {
            try {
                connection.executor.execute(new DiscoveryCallbackInvoker(registrarCallback, handler, connection));
                return InvokeResult.SUCCESS;
            } catch (RejectedExecutionException e) {
                Log.info("CallbackConnectionCache", "couldn't invoke callback on executor. reason: " + e.getMessage());
                return InvokeResult.REJECTED_EXCEPTION;
            }
        } else {
            Log.info("CallbackConnectionCache", "No callback data found when trying to invoke callback: " + Utils.describeCallback(registrarCallback));
            return InvokeResult.NO_CALLBACK_DATA;
        }
    }
}
