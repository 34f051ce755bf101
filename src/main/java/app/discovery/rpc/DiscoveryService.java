package app.discovery.rpc;

/**
 * Methods served by ServiceProcessor; every call can throw ie.h_2 from the transport or protocol
 * layer.
 */
public interface DiscoveryService {
  app.discovery.rpc.Device getFullDeviceInfo() throws ie.h_2;
  void remoteServicesFound(app.discovery.rpc.Device device, java.util.List<app.discovery.rpc.SearchCriteria> criteria, String sid) throws ie.h_2;
  void remoteServicesLost(app.discovery.rpc.Device device, java.util.List<app.discovery.rpc.SearchCriteria> criteria, String sid) throws ie.h_2;
  void registerUserListener(app.discovery.rpc.RegistrarCallback listener, boolean setFlags) throws ie.h_2;
  void deregisterUserListener(app.discovery.rpc.RegistrarCallback listener) throws ie.h_2;
  app.discovery.rpc.UserInfo getCurrentUserInfo(boolean returnUserinfo) throws ie.h_2;
  app.discovery.rpc.SearchCriteria getLocalService(String sid) throws ie.h_2;
  app.discovery.rpc.DeviceServiceList getDeviceServices() throws ie.h_2;
  app.discovery.rpc.DeviceServiceList exchangeDeviceServices(app.discovery.rpc.DeviceServiceList deviceServices, String explorerId) throws ie.h_2;
  app.discovery.rpc.DeviceServiceList getDeviceServicesBySid(String sid) throws ie.h_2;
  app.discovery.rpc.RegistrarCallback getDataExporterFor(String dataProvider) throws ie.h_2;
}
