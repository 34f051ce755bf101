/*
 * Declares the eleven discovery calls that ServiceProcessor dispatches by name. Each branch there
 * reads an Args struct, invokes one of these methods and writes its return value, if any, into a
 * Result struct.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;

/**
 * Methods served by ServiceProcessor; every call can throw TException from the transport or protocol
 * layer.
 */
public interface DiscoveryService {
  app.discovery.rpc.Device getFullDeviceInfo() throws TException;
  void remoteServicesFound(app.discovery.rpc.Device device, java.util.List<app.discovery.rpc.SearchCriteria> criteria, String sid) throws TException;
  void remoteServicesLost(app.discovery.rpc.Device device, java.util.List<app.discovery.rpc.SearchCriteria> criteria, String sid) throws TException;
  void registerUserListener(app.discovery.rpc.RegistrarCallback listener, boolean setFlags) throws TException;
  void deregisterUserListener(app.discovery.rpc.RegistrarCallback listener) throws TException;
  app.discovery.rpc.UserInfo getCurrentUserInfo(boolean returnUserinfo) throws TException;
  app.discovery.rpc.SearchCriteria getLocalService(String sid) throws TException;
  app.discovery.rpc.DeviceServiceList getDeviceServices() throws TException;
  /**
   * The list passed in comes from ExchangeDeviceServicesArgs field 1 and explorerId from its field
   * 2; the returned list is placed in the result's services field.
   */
  app.discovery.rpc.DeviceServiceList exchangeDeviceServices(app.discovery.rpc.DeviceServiceList deviceServices, String explorerId) throws TException;
  app.discovery.rpc.DeviceServiceList getDeviceServicesBySid(String sid) throws TException;
  app.discovery.rpc.RegistrarCallback getDataExporterFor(String dataProvider) throws TException;
}
