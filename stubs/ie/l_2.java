package ie;

/** Thrift's TServiceClient role: the type of a service client. */
public interface l_2 {
}
