/*
 * Defines the four listener notifications and both ends of their transport. On the sending side, a
 * Handler wraps each call's arguments in ServiceArgs or ExplorerArgs, writes them under the method
 * name with a fresh sequence id, and waits for the reply. On the receiving side, a Processor reads
 * the method name, rebuilds the same Args type, invokes the matching Client method and answers
 * with an empty result or an error. The Args classes are the shared contract: what their write
 * sends is what their read expects, by field id and type code.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;

/**
 * The callback service the registrar calls on its listeners: a service was added or removed, a
 * discovery ended, an explorer became discoverable. Client is the service (what a listener
 * implements and a caller calls), Handler the Thrift client that sends the calls (Handler.Factory
 * makes one on a protocol), and Processor serves a Client, in the manner of DiscoveryClient and
 * ServiceProcessor.
 */
public final class DiscoveryCallback {
    private DiscoveryCallback() {
    }

    public interface Client {
        void onServiceAdded(Device device, SearchCriteria service, String explorerId) throws TException;

        void onServiceRemoved(Device device, SearchCriteria service, String explorerId) throws TException;

        void onDiscoveryEnded(String explorerId) throws TException;

        void onDiscoverableComplete(String explorerId) throws TException;
    }

    /** Sends each call as a message of type 1 and waits for its reply, like DiscoveryClient. */
    public static class Handler implements Client, ie.l_2 {
        private final je.i_2 protocol;
        /**
         * Counts the calls made on this Handler. Each call reads the next incoming message as the
         * reply to the one it just sent and compares ids, so calls on one Handler have to run one
         * at a time.
         */
        private int seqId;

        public Handler(je.i_2 protocol) {
            this.protocol = protocol;
        }

        public static class Factory implements ie.m_2<Handler> {
            @Override
            public Handler a(je.i_2 protocol) {
                return new Handler(protocol);
            }
        }

        @Override
        public void onServiceAdded(Device device, SearchCriteria service, String explorerId) throws TException {
            call(new ServiceArgs("onServiceAdded", device, service, explorerId));
        }

        @Override
        public void onServiceRemoved(Device device, SearchCriteria service, String explorerId) throws TException {
            call(new ServiceArgs("onServiceRemoved", device, service, explorerId));
        }

        @Override
        public void onDiscoveryEnded(String explorerId) throws TException {
            call(new ExplorerArgs("onDiscoveryEnded", explorerId));
        }

        @Override
        public void onDiscoverableComplete(String explorerId) throws TException {
            call(new ExplorerArgs("onDiscoverableComplete", explorerId));
        }

        private void call(Args args) throws TException {
            // The pre-increment makes the first call carry sequence id 1.
            protocol.H(new je.h_2(args.method, (byte) 1, ++seqId));
            args.write(protocol);
            protocol.I();
            protocol.a().c();
            je.h_2 msg = protocol.o();
            // A reply of message type 3 carries an exception struct. It is read, and protocol.p()
            // runs before the throw, just as it does on the normal path.
            if (msg.b == 3) {
                ie.c_2 x = ie.c_2.a(protocol);
                protocol.p();
                throw x;
            }
            // A mismatched id raises code 4 naming the method, for example a reply carrying 6 to
            // the call that sent 7.
            if (msg.c != seqId) {
                throw new ie.c_2(4, args.method + " failed: out of sequence response");
            }
            // The result of a void call is an empty struct: it is skipped whole.
            je.l_2.a(protocol, (byte) 12);
            protocol.p();
        }
    }

    /** Dispatches one incoming call to the Client and answers it, like ServiceProcessor. */
    public static class Processor implements ie.i_2 {
        private final Client iface;

        public Processor(Client iface) {
            this.iface = iface;
        }

        @Override
        public boolean a(je.i_2 in, je.i_2 out) throws TException {
            // msg.a is the method name. Each branch reads the arguments and calls in.p() before
            // the Client is invoked, so the input is consumed even if the Client throws.
            je.h_2 msg = in.o();
            try {
                if (msg.a.equals("onServiceAdded") || msg.a.equals("onServiceRemoved")) {
                    // Both service notifications share ServiceArgs, and the name is checked a
                    // second time to pick the Client method. Device, service or explorer id is
                    // null when its field was absent.
                    ServiceArgs args = new ServiceArgs(msg.a, null, null, null);
                    args.read(in);
                    in.p();
                    if (msg.a.equals("onServiceAdded")) {
                        iface.onServiceAdded(args.device, args.service, args.explorerId);
                    } else {
                        iface.onServiceRemoved(args.device, args.service, args.explorerId);
                    }
                } else if (msg.a.equals("onDiscoveryEnded") || msg.a.equals("onDiscoverableComplete")) {
                    ExplorerArgs args = new ExplorerArgs(msg.a, null);
                    args.read(in);
                    in.p();
                    if (msg.a.equals("onDiscoveryEnded")) {
                        iface.onDiscoveryEnded(args.explorerId);
                    } else {
                        iface.onDiscoverableComplete(args.explorerId);
                    }
                } else {
                    // The arguments of an unknown method go to je.l_2.a as one struct, then in.p()
                    // runs, the same way the known branches finish their input.
                    je.l_2.a(in, (byte) 12);
                    in.p();
                    // 1: unknown method
                    return error(out, msg, new ie.c_2(1, "Invalid method name: '" + msg.a + "'"), true);
                }
                // A successful call is answered as message type 2 under the caller's id msg.c. The
                // body is an empty struct named after the method plus _result, which Handler's
                // call expects.
                out.H(new je.h_2(msg.a, (byte) 2, msg.c));
                out.K(new je.n_2(msg.a + "_result"));
                out.z();
                out.L();
                out.I();
                out.a().c();
                return true;
            } catch (TProtocolException protocolException) {
                // Only TProtocolException is caught here; any other TException thrown by the
                // Client leaves this method with no reply written.
                in.p();
                // 7: protocol error
                return error(out, msg, new ie.c_2(7, protocolException.getMessage()), false);
            }
        }

        /**
         * Writes the exception as message type 3, the type that Handler's call turns back into a
         * thrown exception. It returns the answered flag unchanged: true for an unknown method,
         * false for a protocol error.
         */
        private static boolean error(je.i_2 out, je.h_2 msg, ie.c_2 x, boolean answered) throws TException {
            out.H(new je.h_2(msg.a, (byte) 3, msg.c));
            x.b(out);
            out.I();
            out.a().c();
            return answered;
        }
    }

    /**
     * method serves both as the message name and as the prefix of the argument struct's name, for
     * example onDiscoveryEnded_args.
     */
    private abstract static class Args {
        final String method;

        Args(String method) {
            this.method = method;
        }

        abstract void write(je.i_2 oprot) throws TException;
    }

    /** Arguments of onServiceAdded and onServiceRemoved: device, service and explorer id. */
    static final class ServiceArgs extends Args {
        private static final je.d_2 deviceField = new je.d_2("device", (byte) 12, (short) 1);
        private static final je.d_2 serviceField = new je.d_2("service", (byte) 12, (short) 2);
        private static final je.d_2 explorerIdField = new je.d_2("explorerId", (byte) 11, (short) 3);
        Device device;
        SearchCriteria service;
        String explorerId;

        ServiceArgs(String method, Device device, SearchCriteria service, String explorerId) {
            super(method);
            this.device = device;
            this.service = service;
            this.explorerId = explorerId;
        }

        /**
         * Accepts a field only when both its id and its type code match a descriptor above.
         * Anything else goes to je.l_2.a, and members with no matching field stay as the
         * constructor left them.
         */
        void read(je.i_2 iprot) throws TException {
            iprot.t();
            while (true) {
                je.d_2 field = iprot.f();
                // type 0 marks the end of the struct
                if (field.a == 0) {
                    break;
                }
                if (field.b == 1 && field.a == 12) {
                    device = new Device();
                    device.read(iprot);
                } else if (field.b == 2 && field.a == 12) {
                    service = new SearchCriteria();
                    service.read(iprot);
                } else if (field.b == 3 && field.a == 11) {
                    explorerId = iprot.s();
                } else {
                    je.l_2.a(iprot, field.a);
                }
                iprot.g();
            }
            iprot.u();
        }

        @Override
        void write(je.i_2 oprot) throws TException {
            // Null members are left out, so the receiving Processor passes null for each of them
            // to the Client.
            oprot.K(new je.n_2(method + "_args"));
            if (device != null) {
                oprot.x(deviceField);
                device.write(oprot);
                oprot.y();
            }
            if (service != null) {
                oprot.x(serviceField);
                service.write(oprot);
                oprot.y();
            }
            if (explorerId != null) {
                oprot.x(explorerIdField);
                oprot.J(explorerId);
                oprot.y();
            }
            oprot.z();
            oprot.L();
        }
    }

    /** Arguments of onDiscoveryEnded and onDiscoverableComplete: the explorer id. */
    static final class ExplorerArgs extends Args {
        private static final je.d_2 explorerIdField = new je.d_2("explorerId", (byte) 11, (short) 1);
        String explorerId;

        ExplorerArgs(String method, String explorerId) {
            super(method);
            this.explorerId = explorerId;
        }

        void read(je.i_2 iprot) throws TException {
            iprot.t();
            while (true) {
                je.d_2 field = iprot.f();
                // type 0 marks the end of the struct
                if (field.a == 0) {
                    break;
                }
                // The explorer id is taken only from id 1 with code 11, matching explorerIdField;
                // without such a field the Client is called with a null id.
                if (field.b == 1 && field.a == 11) {
                    explorerId = iprot.s();
                } else {
                    je.l_2.a(iprot, field.a);
                }
                iprot.g();
            }
            iprot.u();
        }

        @Override
        void write(je.i_2 oprot) throws TException {
            oprot.K(new je.n_2(method + "_args"));
            if (explorerId != null) {
                oprot.x(explorerIdField);
                oprot.J(explorerId);
                oprot.y();
            }
            oprot.z();
            oprot.L();
        }
    }
}
