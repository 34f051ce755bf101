package app.discovery.rpc;

import java.util.List;

/**
 * Operations of the discovery service; every method may throw ie.h_2 on transport or protocol
 * failure, and DiscoveryClient sends each as a remote call.
 */
public interface DiscoveryService2
{
  public List<SearchCriteria> getLocalRegisteredServices() throws ie.h_2;

  public List<SearchCriteria> getServicesByDevice(Device device) throws ie.h_2;

  public void deregisterService(SearchCriteria criteria) throws ie.h_2;

  public void search(SearchCriteria criteria, List<String> explorerIds) throws ie.h_2;

  public void searchAll(SearchCriteria criteria, List<String> explorerIds, boolean accountOnly) throws ie.h_2;

  public List<Device> getKnownDevices(DeviceFilter filter) throws ie.h_2;

  public List<DeviceServiceList> getAllServices() throws ie.h_2;

  public List<DeviceServiceList> getDevicesAndAllExplorerRoutes() throws ie.h_2;

  public List<String> getAvailableExplorers() throws ie.h_2;

  public void cancelSearch(List<String> explorerIds) throws ie.h_2;

  /**
   * Returns the callback the server registered, built from the given name, constant, port, flags
   * and delay.
   */
  public RegistrarCallback registerCallback(String name, String refConstant, int port, short flags, int delay) throws ie.h_2;

  public void clearDiscoveredCache() throws ie.h_2;

  public void registerDataExporter(SearchCriteria criteria, List<String> explorerIds) throws ie.h_2;

  public void deregisterDataExporter(SearchCriteria criteria) throws ie.h_2;

  /**
   * Returns the criteria as the server registered them, which may differ from the ones passed in.
   */
  public SearchCriteria registerService(SearchCriteria criteria, List<String> explorerIds) throws ie.h_2;

  public void deregisterCallback(RegistrarCallback cb) throws ie.h_2;

  public void addRegistrarListener(RegistrarCallback cb) throws ie.h_2;

  public void removeRegistrarListener(RegistrarCallback cb) throws ie.h_2;

  public void setDiscoverable(boolean discoverable, int periodic, List<String> explorerIds) throws ie.h_2;

  public Device getDevice(String deviceId) throws ie.h_2;

  public ConnectionInfo getConnectionInfo(String serviceId) throws ie.h_2;

  public String getAppId(String leSysId) throws ie.h_2;

  public ConnectionInfo getConnectionInfo2(String serviceId) throws ie.h_2;

  public List<SearchCriteria> getFilteredServices(DeviceFilter filter) throws ie.h_2;

  public void verifyConnectivity(List<Device> devices) throws ie.h_2;

  public void whisperlinkConsumerInit(String name) throws ie.h_2;
}
