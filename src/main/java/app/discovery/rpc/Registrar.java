/*
 * Declares twenty-six registrar operations, from service registration and search to device lookup
 * and callbacks, each taking plain values or shared structs such as SearchCriteria and Device.
 */
package app.discovery.rpc;

import java.util.List;
import org.apache.thrift.TException;

/**
 * Operations of the registrar; every method may throw TException on transport or protocol
 * failure, and DiscoveryClient sends each as a remote call.
 */
public interface Registrar
{
  /**
   * DiscoveryClient never returns null from value-returning methods; a reply without the value
   * raises code 5.
   */
  public List<SearchCriteria> getLocalRegisteredServices() throws TException;

  public List<SearchCriteria> getServicesByDevice(Device device) throws TException;

  /**
   * Void operations still read a reply in DiscoveryClient, so a remote exception surfaces in the
   * caller.
   */
  public void deregisterService(SearchCriteria criteria) throws TException;

  public void search(SearchCriteria criteria, List<String> explorerIds) throws TException;

  public void searchAll(SearchCriteria criteria, List<String> explorerIds, boolean accountOnly) throws TException;

  /**
   * getKnownDevices and getFilteredServices take the same DeviceFilter, but return devices and
   * service criteria respectively.
   */
  public List<Device> getKnownDevices(DeviceFilter filter) throws TException;

  public List<DeviceServiceList> getAllServices() throws TException;

  public List<DeviceServiceList> getDevicesAndAllExplorerRoutes() throws TException;

  public List<String> getAvailableExplorers() throws TException;

  public void cancelSearch(List<String> explorerIds) throws TException;

  public RegistrarCallback registerCallback(String name, String refConstant, int port, short flags, int delay) throws TException;

  public void clearDiscoveredCache() throws TException;

  public void registerDataExporter(SearchCriteria criteria, List<String> explorerIds) throws TException;

  public void deregisterDataExporter(SearchCriteria criteria) throws TException;

  /**
   * In DiscoveryClient the returned criteria is decoded from the reply, not the argument object.
   */
  public SearchCriteria registerService(SearchCriteria criteria, List<String> explorerIds) throws TException;

  public void deregisterCallback(RegistrarCallback cb) throws TException;

  public void addRegistrarListener(RegistrarCallback cb) throws TException;

  public void removeRegistrarListener(RegistrarCallback cb) throws TException;

  public void setDiscoverable(boolean discoverable, int periodic, List<String> explorerIds) throws TException;

  public Device getDevice(String deviceId) throws TException;

  /**
   * getConnectionInfo and getConnectionInfo2 share a signature; DiscoveryClient sends them under
   * different method names.
   */
  public ConnectionInfo getConnectionInfo(String serviceId) throws TException;

  public String getAppId(String leSysId) throws TException;

  public ConnectionInfo getConnectionInfo2(String serviceId) throws TException;

  public List<SearchCriteria> getFilteredServices(DeviceFilter filter) throws TException;

  public void verifyConnectivity(List<Device> devices) throws TException;

  public void whisperlinkConsumerInit(String name) throws TException;
}
