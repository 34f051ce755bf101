package runtime;

import android.content.Context;
import android.os.Build;
import app.discovery.rpc.Device;
import app.discovery.rpc.DiscoveryCallback;
import app.discovery.rpc.DiscoveryClient;
import app.discovery.rpc.FilterProcessor;
import app.discovery.rpc.RegistrarCallback;
import app.discovery.rpc.SearchCriteria;
import app.registrar.DeviceManagerService;
import app.registrar.RegistrarService;
import app.registrar.ServiceFilterService;
import app.util.ThreadUtils;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;
import util.Utils;

/**
 * The platform the discovery registrar runs on, one per app: this app's package and device, and
 * the platform's services (the registrar, the device manager and the service filters), each served
 * over Thrift on this machine (127.0.0.1, on a port the OS chooses) and registered with the
 * registrar under its description. start(context) creates and starts them all; connect() gives a
 * DiscoveryClient of the registrar and addListener() serves a DiscoveryCallback for it to call.
 */
public final class AppRuntime {
    /**
     * volatile so getInstance sees the published instance without taking the lock.
     */
    private static volatile AppRuntime instance;
    private final Context context;
    private final Device localDevice;
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private final List<TServer> servers = new CopyOnWriteArrayList<>();
    private final List<TSocket> links = new CopyOnWriteArrayList<>();
    private RegistrarService registrar;

    private AppRuntime(Context context) {
        this.context = context;
        Map<String, String> routes = new HashMap<>();
        // The local device is only reachable on the loopback address. Its id is a new random UUID
        // on each start.
        routes.put("inet", InetAddress.getLoopbackAddress().getHostAddress());
        this.localDevice = new Device(UUID.randomUUID().toString(), Build.MODEL, routes);
    }

    /** Creates the platform, serves its services and starts discovery, once; later calls return it. */
    public static synchronized AppRuntime start(Context context) throws TException {
        if (instance != null) {
            return instance;
        }
        AppRuntime runtime = new AppRuntime(context);
        // Set before the services start, so stop() in the catch below can find and tear down
        // whatever was already started.
        instance = runtime;
        try {
            RegistrarService registrar = new RegistrarService();
            DeviceManagerService devices = new DeviceManagerService(registrar.getDiscoveryHelper());
            ServiceFilterService filters = registrar.getDiscoveryHelper().getFilters();
            // Must be set before publish, which registers through this field.
            runtime.registrar = registrar;
            runtime.services.put(RegistrarService.class, registrar);
            runtime.services.put(DeviceManagerService.class, devices);
            runtime.services.put(ServiceFilterService.class, filters);
            // The registrar must be published first: connect() reads its port from this
            // description.
            runtime.publish(registrar.getRemoteAdapter(), registrar.getSystemDescription());
            runtime.publish(devices.getRemoteAdapter(), devices.getSystemDescription());
            runtime.publish(new FilterProcessor<>(filters), Utils.localCriteria(Utils.FILTER_SID));
            devices.startDiscovery();
            registrar.startDiscovery();
            registrar.announceDiscoveryRecords(true);
        } catch (TException | RuntimeException e) {
            // Undoes a partial start, so the next start() begins from scratch instead of returning
            // a broken instance.
            stop();
            throw e;
        }
        return runtime;
    }

    public static AppRuntime getInstance() {
        return instance;
    }

    /** Stops discovery and every server and link of the platform. */
    public static synchronized void stop() {
        AppRuntime runtime = instance;
        if (runtime == null) {
            return;
        }
        // registrar stays null when construction failed before it was assigned.
        if (runtime.registrar != null) {
            runtime.registrar.stopDiscovery();
            runtime.registrar.shutdown();
        }
        // Client links are closed before the servers, so no caller is left on a server being
        // stopped.
        for (TSocket link : runtime.links) {
            link.close();
        }
        for (TServer server : runtime.servers) {
            server.stop();
        }
        // Cleared last, so a later start() creates a new platform.
        instance = null;
    }

    private void publish(ie.i_2 processor, SearchCriteria description) throws TException {
        // The port must be on the description before it is registered, or it would be registered
        // without the port it is served on.
        description.setPort(serve(processor));
        registrar.registerServiceLocally(description, null);
    }

    /** Serves the processor over Thrift on this machine; returns the port the OS chose. */
    public int serve(ie.i_2 processor) throws TException {
        try {
            // Port 0 lets the OS pick a free port. Binding to loopback keeps the service off other
            // machines.
            TServerSocket socket = new TServerSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            TServer server = new TThreadPoolServer(new TThreadPoolServer.Args(socket).processor(processor)
                    .stopTimeoutVal(1).executorService(Executors.newCachedThreadPool(task -> {
                        Thread thread = new Thread(task, "AppRuntime_link");
                        thread.setDaemon(true);
                        return thread;
                    })));
            servers.add(server);
            // TServer.serve() blocks, so it is started on its own thread.
            ThreadUtils.runInThread("AppRuntime_server", server::serve);
            // Read from the bound socket, since port 0 only becomes a real port once bound.
            return socket.getServerSocket().getLocalPort();
        } catch (TTransportException e) {
            throw new TException("Cannot serve on this machine", e);
        }
    }

    /** A client of the registrar, over its own link; use it from one thread at a time. */
    public DiscoveryClient connect() throws TException {
        // Each client gets its own socket. The Thrift client is not meant for concurrent use.
        TSocket link = new TSocket(InetAddress.getLoopbackAddress().getHostAddress(),
                registrar.getSystemDescription().port);
        try {
            link.open();
        } catch (TTransportException e) {
            throw new TException("Cannot reach the registrar", e);
        }
        // Recorded so that stop() closes it.
        links.add(link);
        return new DiscoveryClient.Factory().a(new je.i_2(new TBinaryProtocol(link)));
    }

    /**
     * Serves the listener and registers it with the registrar, which then tells it of each service
     * added or removed and each search that ends; returns its callback.
     */
    public RegistrarCallback addListener(DiscoveryCallback.Client listener) throws TException {
        // The callback must be served before registering, so its port exists when the registrar
        // first calls it.
        int port = serve(new DiscoveryCallback.Processor(listener));
        DiscoveryClient client = connect();
        RegistrarCallback callback = client.registerCallback(getPackageName(), "inet", port, (short) 0, 0);
        client.addRegistrarListener(callback);
        return callback;
    }

    public Context getContext() {
        return context;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public Device getLocalDevice() {
        return localDevice;
    }

    public RegistrarService getRegistrar() {
        return registrar;
    }

    /** The platform's service of that type, or null. */
    public Object getService(Class<?> type) {
        return services.get(type);
    }

    public boolean hasService(Class<?> type) {
        return services.containsKey(type);
    }
}
