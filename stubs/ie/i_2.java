package ie;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TProtocol;

/** Thrift's TProcessor: a(in, out) serves one message; libthrift's servers call it as process(). */
public interface i_2 extends TProcessor {
    boolean a(je.i_2 in, je.i_2 out) throws TException;

    @Override
    default boolean process(TProtocol in, TProtocol out) throws TException {
        return a(new je.i_2(in), new je.i_2(out));
    }
}
