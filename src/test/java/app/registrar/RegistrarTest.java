package app.registrar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import app.discovery.rpc.AccessType;
import app.discovery.rpc.Device;
import app.discovery.rpc.DeviceFilter;
import app.discovery.rpc.DeviceServiceList;
import app.discovery.rpc.DiscoveryCallback;
import app.discovery.rpc.DiscoveryClient;
import app.discovery.rpc.ExchangeDeviceServicesArgs;
import app.discovery.rpc.ExchangeDeviceServicesResult;
import app.discovery.rpc.RegistrarCallback;
import app.discovery.rpc.SearchCriteria;
import app.discovery.rpc.SecurityLevel;
import app.util.Connection;
import control.Await;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import runtime.AppRuntime;
import standin.TvStandIn;
import util.Utils;

/** The registrar, device manager and service filters as the app starts them, called over Thrift on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class RegistrarTest {
    /**
     * Text form of the loopback address, written as the SSDP host the app searches and compared
     * with the inet route of devices found there.
     */
    private static final String LOOPBACK = InetAddress.getLoopbackAddress().getHostAddress();
    private final List<TvStandIn> tvs = new ArrayList<>();
    private AppRuntime runtime;
    private DiscoveryClient client;

    /** Records what the registrar tells a callback service. */
    static class Recorder implements DiscoveryCallback.Client {
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();

        @Override
        public void onServiceAdded(Device device, SearchCriteria service, String explorerId) {
            events.add("added " + service.id + " on " + device.name + " by " + explorerId);
        }

        @Override
        public void onServiceRemoved(Device device, SearchCriteria service, String explorerId) {
            // Only the service id is kept for removals, so tests match on the id alone.
            events.add("removed " + service.id);
        }

        @Override
        public void onDiscoveryEnded(String explorerId) {
            events.add("ended " + explorerId);
        }

        @Override
        public void onDiscoverableComplete(String explorerId) {
            events.add("discoverable " + explorerId);
        }

        /**
         * Waits up to ten seconds and fails with "no event came" rather than returning null, so a
         * missing callback fails at the assertion that expected it.
         */
        String next() throws InterruptedException {
            String event = events.poll(10, TimeUnit.SECONDS);
            assertNotNull("no event came", event);
            return event;
        }
    }

    @Before
    public void setUp() throws Exception {
        // The runtime runs on the Robolectric application, and the client it connects is shared by
        // the test body and the helpers below.
        runtime = AppRuntime.start(RuntimeEnvironment.getApplication());
        client = runtime.connect();
    }

    @After
    public void tearDown() {
        AppRuntime.stop();
        tvs.forEach(TvStandIn::close);
    }

    private TvStandIn tvAnswering(String kind) throws IOException {
        TvStandIn tv = new TvStandIn(kind);
        tvs.add(tv);
        RuntimeEnvironment.getApplication().getSharedPreferences(SsdpExplorer.SETTINGS, Context.MODE_PRIVATE).edit()
                .putString(SsdpExplorer.HOST, LOOPBACK).putInt(SsdpExplorer.PORT, tv.getSsdpPort()).commit();
        return tv;
    }

    /**
     * Only the id is set; port, access and security keep their defaults unless a test sets them.
     */
    private static SearchCriteria service(String id) {
        SearchCriteria service = new SearchCriteria();
        service.id = id;
        return service;
    }

    private static List<String> ids(List<SearchCriteria> services) {
        List<String> ids = new ArrayList<>();
        services.forEach(service -> ids.add(service.id));
        return ids;
    }

    /**
     * Returns the first device in getAllServices whose services include the given id, or null when
     * none does; tests poll it with Await because searches and exchanges add listings
     * asynchronously.
     */
    private DeviceServiceList listing(String kind) throws TException {
        for (DeviceServiceList device : client.getAllServices()) {
            if (ids(device.services).contains(kind)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Reads the port the registrar holds for a service registered on this device, such as the
     * device manager or the service filters; an unknown id fails the test with that id in the
     * message.
     */
    private int portOf(String sid) throws TException {
        for (SearchCriteria service : client.getLocalRegisteredServices()) {
            if (sid.equals(service.id)) {
                return service.port;
            }
        }
        throw new AssertionError("no service " + sid);
    }

    /**
     * A remote device with one inet route; tests build a second instance with the same uuid when
     * they later ask for the peer's services, rather than keeping the one sent.
     */
    private static Device peer(String uuid) {
        Map<String, String> routes = new HashMap<>();
        routes.put("inet", "192.0.2.9");
        return new Device(uuid, "Peer", routes);
    }

    /** A peer device calls this device's exchangeDeviceServices, as its own device manager would. */
    private DeviceServiceList exchange(DeviceServiceList mine, String explorerId) throws Exception {
        // The device manager's port is looked up from the registrar's listing on each call rather
        // than fixed.
        TSocket link = new TSocket(LOOPBACK, portOf(Utils.DEVICE_MANAGER_SID));
        link.open();
        try {
            je.i_2 protocol = new je.i_2(new TBinaryProtocol(link));
            protocol.H(new je.h_2("exchangeDeviceServices", (byte) 1, 1));
            // The peer's own device and services go first, then the explorer id the registrar is
            // to file them under; an unknown explorer id still gets a reply.
            new ExchangeDeviceServicesArgs(mine, explorerId).write(protocol);
            protocol.I();
            protocol.a().c();
            // Anything but a REPLY fails the test here, before the result struct is read.
            assertEquals(TMessageType.REPLY, protocol.o().b);
            ExchangeDeviceServicesResult result = new ExchangeDeviceServicesResult();
            result.read(protocol);
            // The answer is this device's own listing, which the tests check for the local uuid
            // and the device manager service.
            return result.services;
        } finally {
            link.close();
        }
    }

    @Test
    public void aRegisteredServiceIsListedUntilDeregistered() throws Exception {
        SearchCriteria player = service("test.player");
        player.port = 4321;
        SearchCriteria registered = client.registerService(player, null);
        // The token is read from the criteria the registrar returns, not from player.
        assertTrue(registered.token.contains("RegistrarService"));
        assertTrue(ids(client.getServicesByDevice(runtime.getLocalDevice())).contains("test.player"));
        // The app id of a service registered through this client is the test application's package
        // name.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), client.getAppId("test.player"));
        assertNull(runtime.getRegistrar().getServiceTransport("test.player", 0));

        client.deregisterService(player);
        assertFalse(ids(client.getServicesByDevice(runtime.getLocalDevice())).contains("test.player"));
    }

    @Test
    public void aListenerHearsOfServicesAddedAndRemovedAndOfSearchesEnded() throws Exception {
        Recorder recorder = new Recorder();
        // The listener is added before the search, so both its added and its ended events are
        // queued.
        runtime.addListener(recorder);
        tvAnswering("roku");
        client.search(null, null);
        assertEquals("added roku on Stand-in roku by ssdp", recorder.next());
        assertEquals("ended ssdp", recorder.next());

        // Registering queues no added event for this listener: the next event after deregistering
        // is already the removal.
        client.registerService(service("test.player"), Collections.emptyList());
        client.deregisterService(service("test.player"));
        assertEquals("removed test.player", recorder.next());
    }

    @Test
    public void aSearchFindsEachKindOfTvWithItsNameAndAddress() throws Exception {
        for (String kind : Arrays.asList("roku", "samsungtv", "firetv", "androidtv")) {
            TvStandIn tv = tvAnswering(kind);
            client.searchAll(null, null, false);
            Await.until(() -> {
                try {
                    return listing(kind) != null;
                } catch (TException e) {
                    throw new AssertionError(e);
                }
            });
            DeviceServiceList found = listing(kind);
            assertEquals(1, found.services.size());
            assertEquals(tv.name, found.device.name);
            assertEquals(LOOPBACK, found.device.routes.get("inet"));
            assertTrue(found.device.uuid, found.device.uuid.contains(kind.equals("roku") ? "roku:ecp:" : tv.uuid));
            DeviceFilter filter = new DeviceFilter();
            filter.criteria = service(kind);
            // A filter on the kind's service id must give this device as its first known device.
            assertEquals(Collections.singletonList(found.device.uuid), Collections.singletonList(
                    client.getKnownDevices(filter).get(0).uuid));
        }
        assertEquals(4, client.getKnownDevices(null).size());
    }

    @Test
    public void aDeviceThatDidNotAnswerTheLastSearchIsLeftOutUnlessAskedFor() throws Exception {
        Recorder recorder = new Recorder();
        runtime.addListener(recorder);
        TvStandIn tv = tvAnswering("samsungtv");
        // The search is limited to the SSDP explorer; its added event and then its ended event
        // must come next, in that order.
        client.searchAll(null, Collections.singletonList(SsdpExplorer.ID), false);
        assertTrue(recorder.next().startsWith("added samsungtv"));
        assertEquals("ended ssdp", recorder.next());
        tv.close();
        client.searchAll(null, null, false);
        assertEquals("ended ssdp", recorder.next());

        // The device that missed the last search is hidden from known devices and from
        // getAllServices, but includeStale brings it back.
        assertTrue(client.getKnownDevices(null).isEmpty());
        assertEquals(null, listing("samsungtv"));
        DeviceFilter withStale = new DeviceFilter();
        withStale.setIncludeStale(true);
        assertEquals(1, client.getKnownDevices(withStale).size());
    }

    @Test
    public void aPeersExchangeAddsItsServicesUnderAKnownExplorerOnly() throws Exception {
        // Exchanging under the SSDP explorer's id: the reply is this device's listing, and the
        // peer's service shows up later.
        DeviceServiceList answer = exchange(new DeviceServiceList(peer("peer-1"),
                Arrays.asList(service("peer.music"))), SsdpExplorer.ID);
        assertEquals(runtime.getLocalDevice().uuid, answer.device.uuid);
        assertTrue(ids(answer.services).contains(Utils.DEVICE_MANAGER_SID));
        Await.until(() -> {
            try {
                return listing("peer.music") != null;
            } catch (TException e) {
                throw new AssertionError(e);
            }
        });
        // A new Device with the same uuid finds the peer's services.
        assertEquals(Arrays.asList("peer.music"), ids(client.getServicesByDevice(peer("peer-1"))));

        // Under an unknown explorer id the call still gets a reply, but the peer's services are
        // not added.
        exchange(new DeviceServiceList(peer("peer-2"), Arrays.asList(service("peer.video"))), "no-such-explorer");
        // Gives an asynchronous add time to happen, since an absence cannot be awaited.
        Thread.sleep(300);
        assertEquals(null, listing("peer.video"));
    }

    /** Calls the service filters' addServiceFilter or refresh, as FilterProcessor reads them. */
    private boolean callFilter(String method, Map<String, String> filter, RegistrarCallback callback) throws Exception {
        TSocket link = new TSocket(LOOPBACK, portOf(Utils.FILTER_SID));
        link.open();
        try {
            TProtocol p = new TBinaryProtocol(link);
            p.writeMessageBegin(new TMessage(method, TMessageType.CALL, 1));
            p.writeStructBegin(new TStruct(method + "_args"));
            p.writeFieldBegin(new TField("filter", TType.MAP, (short) 1));
            p.writeMapBegin(new TMap(TType.STRING, TType.STRING, filter.size()));
            for (Map.Entry<String, String> term : filter.entrySet()) {
                p.writeString(term.getKey());
                p.writeString(term.getValue());
            }
            p.writeMapEnd();
            p.writeFieldBegin(new TField("callback", TType.STRUCT, (short) 2));
            callback.write(new je.i_2(p));
            p.writeFieldStop();
            p.writeStructEnd();
            p.writeMessageEnd();
            // flush sends the buffered call; without it the read below would wait for a reply to a
            // call never sent.
            link.flush();
            assertEquals(TMessageType.REPLY, p.readMessageBegin().type);
            p.readStructBegin();
            return p.readFieldBegin().type == TType.BOOL && p.readBool();
        } finally {
            link.close();
        }
    }

    @Test
    public void aServiceFilterReportsTheMatchingServicesOnly() throws Exception {
        Recorder recorder = new Recorder();
        // The recorder is served on a port of its own, so the registrar calls it as it would a
        // remote callback.
        int port = runtime.serve(new DiscoveryCallback.Processor(recorder));
        RegistrarCallback callback = client.registerCallback("filters", "inet", port, (short) 0, 0);
        Map<String, String> tvsOnly = Collections.singletonMap("sid", "roku");
        // Refreshing before any filter is added returns false.
        assertFalse(callFilter("refresh", tvsOnly, callback));
        // The filter matches on sid alone; addServiceFilter's own result is not checked.
        callFilter("addServiceFilter", tvsOnly, callback);

        // Of the peer's two services only the one matching the filter is reported, with the
        // exchange's explorer id.
        exchange(new DeviceServiceList(peer("peer-3"), Arrays.asList(service("peer.music"), service("roku"))),
                SsdpExplorer.ID);
        assertEquals("added roku on Peer by ssdp", recorder.next());
        // A refresh now returns true and reports the match again, this time with a null explorer
        // id; the empty queue afterwards shows the other service was never reported.
        assertTrue(callFilter("refresh", tvsOnly, callback));
        assertEquals("added roku on Peer by null", recorder.next());
        assertTrue(recorder.events.isEmpty());
    }

    /**
     * Uses a fresh connection for each call, so a closed link leaves the shared client usable for
     * later checks; any TException counts as refused, and a call that returns fails the test.
     */
    private void expectRefused(Call call) throws Exception {
        DiscoveryClient fresh = runtime.connect();
        try {
            call.on(fresh);
            fail("expected the registrar to refuse");
        } catch (TException e) {
            // The registrar answers a refused call by closing the link.
        }
    }

    private interface Call {
        void on(DiscoveryClient client) throws Exception;
    }

    @Test
    public void illegalCallsAreRefused() throws Exception {
        // Secure-only access at secure level is refused over this connection, and the last check
        // shows nothing was registered.
        SearchCriteria secureOnly = service("test.secure");
        secureOnly.access = AccessType.SECURE_ONLY.getValue();
        secureOnly.security = SecurityLevel.SECURE.getValue();
        expectRefused(c -> c.registerService(secureOnly, null));
        expectRefused(c -> c.registerService(null, null));
        // The registrar's own service id and an id such as "wlink_cb_7" are refused, like a null
        // criteria.
        expectRefused(c -> c.registerService(service(Utils.REGISTRAR_SID), null));
        expectRefused(c -> c.registerService(service("wlink_cb_7"), null));
        // Lookups of an unknown device, explorer or service, and a filter with nothing set, are
        // refused too.
        expectRefused(c -> c.getDevice("no-such-device"));
        expectRefused(c -> c.searchAll(null, Collections.singletonList("no-such-explorer"), false));
        expectRefused(c -> c.getFilteredServices(new DeviceFilter()));
        expectRefused(c -> c.getAppId("no-such-service"));
        assertFalse(ids(client.getServicesByDevice(runtime.getLocalDevice())).contains("test.secure"));
    }

    @Test
    public void aCallbackWhoseServiceIsGoneIsDropped() throws Exception {
        // Binding port 0 and closing the socket leaves a loopback port with nothing listening, so
        // connecting to the callback fails.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        RegistrarCallback gone = client.registerCallback("gone", "inet", closedPort, (short) 0, 0);
        // A cache of its own, for the DiscoveryCallback type only, rather than the runtime's.
        CallbackConnectionCache cache = new CallbackConnectionCache(new Class<?>[] {DiscoveryCallback.class});
        cache.registerCallback(gone, new DiscoveryCallback.Handler.Factory(), DiscoveryCallback.class);
        assertEquals(1, cache.getCallbacks(DiscoveryCallback.class).size());
        BlockingQueue<Integer> failures = new LinkedBlockingQueue<>();
        cache.invokeCallback(gone, new Connection.Handler<DiscoveryCallback.Client>() {
            @Override
            public void connectSuccess(DiscoveryCallback.Client listener) throws Exception {
                listener.onDiscoveryEnded("ssdp");
            }

            @Override
            public void connectFail(int failure) {
                failures.add(failure);
            }
        });
        // The failed connection reports failure code 1 to the handler and drops the callback from
        // the cache.
        assertEquals(Integer.valueOf(1), failures.poll(10, TimeUnit.SECONDS));
        assertTrue(cache.getCallbacks(DiscoveryCallback.class).isEmpty());
        // A callback whose device is a peer rather than this one is rejected with
        // IllegalArgumentException.
        try {
            cache.registerCallback(new RegistrarCallback(peer("peer-4"), gone.getService()),
                    new DiscoveryCallback.Handler.Factory(), DiscoveryCallback.class);
            fail("a callback on another device was taken");
        } catch (IllegalArgumentException e) {
            // Callbacks must run on this device.
        }
    }

    /** A discovery handler that tells the listener of each call and answers with the given results in turn; null loses the link. */
    static class Tries implements Connection.ResultHandler<DiscoveryCallback.Client> {
        final BlockingQueue<Integer> failures = new LinkedBlockingQueue<>();
        private final String name;
        private final Boolean[] results;
        /**
         * Counts connectSuccess calls; it goes up before the result is read, so the first call
         * uses results[0] and reports "name 1".
         */
        private int calls;

        Tries(String name, Boolean... results) {
            this.name = name;
            this.results = results;
        }

        @Override
        public boolean connectSuccess(DiscoveryCallback.Client listener) throws Exception {
            // Past the end of results the last one repeats: with (false) every try returns false;
            // with (null, true) the first try throws and the second returns true.
            Boolean result = results[Math.min(calls++, results.length - 1)];
            if (result == null) {
                throw new TTransportException(TTransportException.NOT_OPEN, "link lost");
            }
            // The listener hears only tries that did not throw, so a lost link leaves no event for
            // that try.
            listener.onDiscoveryEnded(name + " " + calls);
            return result;
        }

        @Override
        public void connectFail(int failure) {
            failures.add(failure);
        }
    }

    @Test
    public void aDiscoveryCallbackIsTriedThreeTimesAndKeptWhenARetrySucceeds() throws Exception {
        Recorder recorder = new Recorder();
        RegistrarCallback callback = client.registerCallback("tries", "inet",
                runtime.serve(new DiscoveryCallback.Processor(recorder)), (short) 0, 0);
        CallbackConnectionCache cache = new CallbackConnectionCache(new Class<?>[] {DiscoveryCallback.class});
        cache.registerCallback(callback, new DiscoveryCallback.Handler.Factory(), DiscoveryCallback.class);
        Tries unsuccessful = new Tries("unsuccessful", false);
        Tries lostOnce = new Tries("lost-once", null, true);
        Tries next = new Tries("next", true);
        // Three invocations are queued back to back; their events arrive in order, each handler's
        // tries ending before the next handler's start.
        cache.invokeDiscoveryCallback(callback, unsuccessful);
        cache.invokeDiscoveryCallback(callback, lostOnce);
        cache.invokeDiscoveryCallback(callback, next);

        // A false result is tried three times; a lost link is retried and its second try succeeds,
        // so only "lost-once 2" is heard; a true result is tried once.
        for (String event : Arrays.asList("unsuccessful 1", "unsuccessful 2", "unsuccessful 3", "lost-once 2", "next 1")) {
            assertEquals("ended " + event, recorder.next());
        }
        // Neither handler hears connectFail, and the callback stays registered.
        assertTrue(unsuccessful.failures.isEmpty());
        assertTrue(lostOnce.failures.isEmpty());
        assertEquals(1, cache.getCallbacks(DiscoveryCallback.class).size());
    }
}
