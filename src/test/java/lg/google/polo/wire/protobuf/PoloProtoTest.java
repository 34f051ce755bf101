/*
 * Exercises the generated PoloProto.PairingRequest message. It covers a plain serialise-and-parse
 * round trip, a length-delimited stream holding several messages in turn, and the check on its
 * required service name field.
 */
package lg.google.polo.wire.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class PoloProtoTest {
    private static PoloProto.PairingRequest request(String service, String client) {
        return PoloProto.PairingRequest.newBuilder().setServiceName(service).setClientName(client).build();
    }

    @Test
    public void pairingRequestRoundTrip() throws Exception {
        PoloProto.PairingRequest parsed = PoloProto.PairingRequest.parseFrom(request("atvremote", "phone").toByteArray());
        assertEquals("atvremote", parsed.getServiceName());
        assertEquals("phone", parsed.getClientName());
    }

    @Test
    public void delimitedStreamHoldsMessagesInTurn() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each writeDelimitedTo prefixes the message with its length, so each parseDelimitedFrom
        // call reads exactly one message and returns null once the stream is exhausted.
        request("one", "a").writeDelimitedTo(out);
        request("two", "b").writeDelimitedTo(out);
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        assertEquals("one", PoloProto.PairingRequest.parseDelimitedFrom(in).getServiceName());
        assertEquals("b", PoloProto.PairingRequest.parseDelimitedFrom(in).getClientName());
        assertNull(PoloProto.PairingRequest.parseDelimitedFrom(in));
    }

    @Test
    public void requiredServiceNameIsChecked() {
        PoloProto.PairingRequest.Builder builder = PoloProto.PairingRequest.newBuilder().setClientName("phone");
        assertFalse(builder.isInitialized());
        assertThrows(UninitializedMessageException.class, builder::build);
        // buildPartial skips the required-field check, which yields bytes lacking the service name
        // that parseFrom then rejects.
        byte[] withoutService = builder.buildPartial().toByteArray();
        assertThrows(InvalidProtocolBufferException.class, () -> PoloProto.PairingRequest.parseFrom(withoutService));
    }
}
