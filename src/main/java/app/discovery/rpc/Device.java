/*
 * Moves a device's uuid, name and routes to and from a je.i_2, each field written only when
 * non-null and read only when its code matches, and offers small helpers over them. deepCopy and
 * sameAs treat the three fields as the device's whole identity: a copy gets its own routes map,
 * and two devices match only when all three are equal, null matching null.
 */
package app.discovery.rpc;

import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TException;

/**
 * A device on the network: its uuid, its friendly name and its routes, each a route name (such
 * as "inet") with the address the device is reached at.
 */
public final class Device implements java.io.Serializable {
    private static final je.d_2 uuidField = new je.d_2("uuid", (byte)11, (short)1);
    private static final je.d_2 nameField = new je.d_2("name", (byte)11, (short)2);
    /**
     * Code 13 marks the routes map; the map header that write emits gives 11 for both its keys and
     * its values, which are written as strings.
     */
    private static final je.d_2 routesField = new je.d_2("routes", (byte)13, (short)3);
    public String uuid;
    public String name;
    public Map<String, String> routes;

    public Device() {
    }

    public Device(String uuid, String name, Map<String, String> routes) {
        this.uuid = uuid;
        this.name = name;
        this.routes = routes;
    }

    public void read(je.i_2 iprot) throws TException {
        iprot.t();
        while (true) {
            je.d_2 field = iprot.f();
            // type 0 marks the end of the struct
            if (field.a == 0) {
                break;
            }
            switch (field.b) {
                case 1:
                    if (field.a == 11) {
                        this.uuid = iprot.s();
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 2:
                    if (field.a == 11) {
                        this.name = iprot.s();
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                case 3:
                    if (field.a == 13) {
                        je.g_2 map = iprot.m();
                        // The map is sized at twice the header's count c, so with the default load
                        // factor of 0.75 it holds every entry without growing; for 3 routes it
                        // starts at 6.
                        this.routes = new HashMap<String, String>(2 * map.c);
                        for (int i = 0; i < map.c; ++i) {
                            // The key is read into a local first so that it is taken before its
                            // value; a duplicate key keeps the later value.
                            String key = iprot.s();
                            this.routes.put(key, iprot.s());
                        }
                        iprot.n();
                    } else {
                        je.l_2.a(iprot, field.a);
                    }
                    break;
                default:
                    je.l_2.a(iprot, field.a);
            }
            iprot.g();
        }
        iprot.u();
    }

    public void write(je.i_2 oprot) throws TException {
        oprot.K(new je.n_2("Device"));
        if (uuid != null) {
            oprot.x(uuidField);
            oprot.J(uuid);
            oprot.y();
        }
        if (name != null) {
            oprot.x(nameField);
            oprot.J(name);
            oprot.y();
        }
        if (routes != null) {
            oprot.x(routesField);
            oprot.F(new je.g_2((byte)11, (byte)11, routes.size()));
            for (Map.Entry<String, String> entry : routes.entrySet()) {
                oprot.J(entry.getKey());
                oprot.J(entry.getValue());
            }
            oprot.G();
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

    public String getId() {
        return uuid;
    }

    public Map<String, String> getRoutes() {
        return routes;
    }

    /**
     * Counts a null map as 0 routes, so callers need no null test.
     */
    public int getRoutesSize() {
        return routes == null ? 0 : routes.size();
    }

    public Device deepCopy() {
        // Only the map is copied; uuid and name are shared, and since strings are immutable the
        // copy still stays independent.
        return new Device(uuid, name, routes == null ? null : new HashMap<String, String>(routes));
    }

    /** True when uuid, name and routes are equal. */
    public boolean sameAs(Device other) {
        return other != null && java.util.Objects.equals(uuid, other.uuid) && java.util.Objects.equals(name, other.name)
                && java.util.Objects.equals(routes, other.routes);
    }
}
