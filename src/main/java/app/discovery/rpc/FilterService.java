/*
 * Handler behind FilterProcessor. Each method gets the filter map and callback read from the
 * request, and refresh's boolean becomes the reply's refreshed value.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

public interface FilterService {
  void addServiceFilter(java.util.Map<String, String> filter, app.discovery.rpc.RegistrarCallback callback) throws TException;
  void removeServiceFilter(java.util.Map<String, String> filter, app.discovery.rpc.RegistrarCallback callback) throws TException;
  boolean refresh(java.util.Map<String, String> filter, app.discovery.rpc.RegistrarCallback callback) throws TException;
}
