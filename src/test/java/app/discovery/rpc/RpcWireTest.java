/*
 * Exercises the discovery RPC types over libthrift. Structs are written to an in-memory buffer and
 * read back, DiscoveryClient is given prepared replies, a ServiceProcessor is served over a
 * loopback socket, and four processors are fed a malformed call. Every struct and call goes
 * through protocol, which wraps a TBinaryProtocol in je.i_2, so the write and read sides share one
 * encoding. Application errors are checked by their TApplicationException type number.
 */
package app.discovery.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TSocket;
import org.junit.Test;

/** The discovery structs and the client's and processors' error paths, on real libthrift. */
public class RpcWireTest {

    private static TMemoryBuffer buffer() {
        return new TMemoryBuffer(256);
    }

    private static je.i_2 protocol(TMemoryBuffer buffer) {
        return new je.i_2(new TBinaryProtocol(buffer));
    }

    /**
     * Sets every field shown here, so a read-back that dropped any of them would differ; only id
     * and port vary between calls.
     */
    private static SearchCriteria service(String id, int port) {
        SearchCriteria service = new SearchCriteria();
        service.id = id;
        service.token = "t";
        service.security = SecurityLevel.LOCAL.getValue();
        service.access = AccessType.SECURE_ONLY.getValue();
        service.version = 3;
        service.port = port;
        service.protocol = 2;
        return service;
    }

    @Test
    public void structsOfEachShapeComeBackAsWritten() throws Exception {
        Map<String, String> routes = new HashMap<>();
        routes.put("inet", "10.0.0.7");
        routes.put("cloud", "c1");
        Device tv = new Device("uuid-1", "Living room", routes);
        ConnectionInfo info = new ConnectionInfo();
        info.setRequestId(42);
        info.setCaller(tv);
        // A provider with no name and no routes, to check that unset fields come back unset.
        info.setProvider(new Device("uuid-2", null, null));
        info.setServices(Arrays.asList(service("roku", 8060), service("x", 0)));
        DeviceFilter filter = new DeviceFilter();
        filter.criteria = service("samsungtv", 1);
        // includeStale is set to false, which must still read back as set.
        filter.setIncludeStale(false);
        RegistrarCallback callback = new RegistrarCallback(tv, service("cb", 5));
        callback.setExplorer("ssdp");

        TMemoryBuffer buffer = buffer();
        info.write(protocol(buffer));
        filter.write(protocol(buffer));
        // A filter with nothing set, written between the others to check that an unset
        // includeStale stays unset.
        new DeviceFilter().write(protocol(buffer));
        callback.write(protocol(buffer));

        ConnectionInfo infoRead = new ConnectionInfo();
        // Structs are read in the order written, each from where the previous one stopped.
        infoRead.read(protocol(buffer));
        assertEquals(42, infoRead.requestId);
        assertTrue(infoRead.caller.sameAs(tv));
        assertTrue(infoRead.provider.sameAs(info.provider));
        assertNull(infoRead.provider.routes);
        assertEquals(2, infoRead.services.size());
        assertTrue(infoRead.services.get(0).sameAs(info.services.get(0)));
        assertTrue(infoRead.services.get(1).sameAs(info.services.get(1)));
        DeviceFilter filterRead = new DeviceFilter();
        filterRead.read(protocol(buffer));
        assertTrue(filterRead.hasIncludeStale());
        assertFalse(filterRead.isIncludeStale());
        assertTrue(filterRead.criteria.sameAs(filter.criteria));
        DeviceFilter unsetRead = new DeviceFilter();
        unsetRead.read(protocol(buffer));
        assertFalse(unsetRead.hasIncludeStale());
        RegistrarCallback callbackRead = new RegistrarCallback();
        callbackRead.read(protocol(buffer));
        // The callback round-trip is checked with equals and hashCode, the others with sameAs.
        assertEquals(callback, callbackRead);
        assertEquals(callback.hashCode(), callbackRead.hashCode());
        assertEquals(5, callbackRead.getService().port);
        // No byte is left over, so each read consumed exactly what its write produced.
        assertEquals(0, buffer.read(new byte[1], 0, 1));
    }

    /** A client whose replies are already waiting in a buffer; its calls go to a sink. */
    private static DiscoveryClient clientReading(TMemoryBuffer replies) {
        // Replies come from the given buffer; requests go to a fresh one nobody reads.
        return new DiscoveryClient(protocol(replies), protocol(buffer()));
    }

    private static void expectError(int type, ThrowingCall call) throws Exception {
        try {
            call.run();
            fail("expected application error " + type);
        } catch (ie.c_2 e) {
            assertEquals(type, e.getType());
        }
    }

    private interface ThrowingCall {
        void run() throws Exception;
    }

    @Test
    public void clientChecksEachReply() throws Exception {
        TMemoryBuffer outOfSequence = buffer();
        TProtocol p = new TBinaryProtocol(outOfSequence);
        // A well-formed getAppId reply numbered 9, which a fresh client's first call is not
        // expected to match, so BAD_SEQUENCE_ID (4) is expected.
        p.writeMessageBegin(new TMessage("getAppId", TMessageType.REPLY, 9));
        GetAppIdResult result = new GetAppIdResult();
        result.success = "app";
        result.write(new je.i_2(p));
        expectError(4, () -> clientReading(outOfSequence).getAppId("sid"));

        TMemoryBuffer empty = buffer();
        p = new TBinaryProtocol(empty);
        p.writeMessageBegin(new TMessage("getDevice", TMessageType.REPLY, 1));
        new GetDeviceResult().write(new je.i_2(p));
        // A reply with no success field set gives MISSING_RESULT (5).
        expectError(5, () -> clientReading(empty).getDevice("uuid"));

        TMemoryBuffer exception = buffer();
        p = new TBinaryProtocol(exception);
        p.writeMessageBegin(new TMessage("getKnownDevices", TMessageType.EXCEPTION, 1));
        new TApplicationException(6, "internal").write(p);
        // An EXCEPTION message's TApplicationException keeps its type, INTERNAL_ERROR (6), through
        // the client.
        expectError(6, () -> clientReading(exception).getKnownDevices(null));
    }

    @Test
    public void unknownMethodIsAnsweredWithError1AndTheLinkStaysUsable() throws Exception {
        // A service whose every method returns null; the calls below are not ones it serves.
        DiscoveryService nothing = (DiscoveryService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DiscoveryService.class}, (proxy, method, args) -> null);
        // Port 0 lets the system pick a free port, read back for the client.
        TServerSocket socket = new TServerSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        TServer server = new TThreadPoolServer(new TThreadPoolServer.Args(socket)
                .processor(new ServiceProcessor<>(nothing)));
        // serve blocks, so it runs on its own thread until stop in the finally block.
        new Thread(server::serve).start();
        TSocket transport = new TSocket(InetAddress.getLoopbackAddress().getHostAddress(),
                socket.getServerSocket().getLocalPort(), 5000);
        try {
            transport.open();
            // DiscoveryClient speaks Registrar, which ServiceProcessor does not serve.
            DiscoveryClient client = new DiscoveryClient.Factory().a(new je.i_2(new TBinaryProtocol(transport)));
            expectError(1, client::getAvailableExplorers);
            // A second call on the same socket also gets UNKNOWN_METHOD (1), which shows the first
            // error left the link usable.
            expectError(1, () -> client.searchAll(null, Collections.singletonList("ssdp"), true));
        } finally {
            transport.close();
            server.stop();
        }
    }

    @Test
    public void eachProcessorAnswersAMalformedMessageWithError7() throws Exception {
        Map<String, ie.i_2> processors = new HashMap<>();
        processors.put("getLocalService", new ServiceProcessor<>((DiscoveryService) stub(DiscoveryService.class)));
        processors.put("getAppId", new DiscoveryServiceAdapter<>((Registrar) stub(Registrar.class)));
        processors.put("refresh", new FilterProcessor<>((FilterService) stub(FilterService.class)));
        processors.put("onDiscoveryEnded", new DiscoveryCallback.Processor((DiscoveryCallback.Client) stub(DiscoveryCallback.Client.class)));
        for (Map.Entry<String, ie.i_2> entry : processors.entrySet()) {
            TMemoryBuffer in = buffer();
            TProtocol p = new TBinaryProtocol(in);
            p.writeMessageBegin(new TMessage(entry.getKey(), TMessageType.CALL, 3));
            p.writeStructBegin(new TStruct("args"));
            // A string, or for refresh a map, whose size is negative.
            boolean map = entry.getKey().equals("refresh");
            // In the binary protocol a map header is key type, value type and size, so these bytes
            // plus the size below form one with string keys and values.
            p.writeFieldBegin(new TField("f", map ? TType.MAP : TType.STRING, (short) 1));
            if (map) {
                p.writeByte(TType.STRING);
                p.writeByte(TType.STRING);
            }
            // Size -1 for the string or map, which the binary protocol's reader rejects; nothing
            // after it is written.
            p.writeI32(-1);
            TMemoryBuffer out = buffer();

            // The key is the assertion message, so a failure names the method; the test expects
            // false from each processor and an answer in out.
            assertFalse(entry.getKey(), entry.getValue().a(protocol(in), protocol(out)));

            TProtocol reply = new TBinaryProtocol(out);
            TMessage message = reply.readMessageBegin();
            assertEquals(TMessageType.EXCEPTION, message.type);
            // The error reply carries the call's sequence number 3.
            assertEquals(3, message.seqid);
            // PROTOCOL_ERROR (7) for every processor.
            assertEquals(entry.getKey(), 7, TApplicationException.read(reply).getType());
        }
    }

    private static Object stub(Class<?> type) {
        return Proxy.newProxyInstance(RpcWireTest.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Any call to the service means the processor dispatched a malformed message instead
            // of answering it with an error.
            throw new AssertionError("not to be called: " + method.getName());
        });
    }
}
