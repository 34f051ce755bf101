package app.discovery.rpc;

/**
 * Methods served by FilterProcessor; each filter is a string map paired with a callback.
 */
public interface FilterService {
  void addServiceFilter(java.util.Map<String, String> filter, app.discovery.rpc.RegistrarCallback callback) throws ie.h_2;
  void removeServiceFilter(java.util.Map<String, String> filter, app.discovery.rpc.RegistrarCallback callback) throws ie.h_2;
  boolean refresh(java.util.Map<String, String> filter, app.discovery.rpc.RegistrarCallback callback) throws ie.h_2;
}
