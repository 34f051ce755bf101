package ie;

/** Thrift's TServiceClientFactory: a(protocol) makes a client that calls through that protocol. */
public interface m_2<T extends l_2> {
    T a(je.i_2 protocol);
}
