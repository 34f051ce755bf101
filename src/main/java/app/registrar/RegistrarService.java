/*
 * Keeps the local registry of service descriptions, callback endpoints and discovery state, and
 * exposes it through the Registrar interface while handing device discovery to a DiscoveryManager.
 * Services reach the registry on three paths: startable services declared up front
 * (registerServices), services a running app registers (registerService), and system services
 * registered in-process (registerServiceLocally). Each path records a Registration keyed by
 * service id, and most also put the description into the ServiceStore that answers device and
 * service queries. startAndWait launches a startable service and blocks on that service's info
 * object until registerService records it and calls notifyAll. Service and discovery events are
 * pushed to registered DiscoveryCallback clients through the callback cache.
 */
package app.registrar;

import app.discovery.rpc.DeviceServiceList;
import app.discovery.rpc.Registrar;
import app.discovery.rpc.DiscoveryServiceAdapter;
import app.discovery.rpc.DiscoveryCallback;
import app.discovery.rpc.DeviceEvents;
import app.discovery.rpc.AccessType;
import app.discovery.rpc.SecurityLevel;
import app.discovery.rpc.ConnectionInfo;
import app.discovery.rpc.SearchCriteria;
import app.discovery.rpc.Device;
import app.discovery.rpc.DeviceFilter;
import app.discovery.rpc.RegistrarCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import channel.Channel;
import channel.ChannelManager;
import channel.ChannelTransport;
import channel.ProxyTransport;
import channel.SecureModule;
import core.BaseService;
import filter.PackageFilter;
import link.LinkManager;
import remote.DiscoveryException;
import runtime.AppRuntime;
import transport.Transport;
import transport.TransportException;
import util.Log;
import util.Utils;
import app.util.ThreadUtils;
import app.util.Connection.RemoteCallback;
import app.util.StringUtil;
import org.apache.thrift.TException;
import util.BitFlags;
import util.DefaultDeviceFilter;
import util.DeviceEvent;

/**
 * Lookups in the id-keyed maps below are spread across many methods, so a service id must be used
 * the same way everywhere: a mismatch makes a service look unregistered, unstartable or
 * non-system.
 */
public class RegistrarService extends BaseService implements Registrar {
  private static final String TAG = "RegistrarService";
  
  /**
   * Returned as-is by getSystemDescription; set once in the static initializer.
   */
  private static SearchCriteria systemDescription;
  /**
   * Base copied by createCallbackDescription, so every callback description starts with DEFAULT
   * security and version 1 before its id, port, protocol and security are overwritten.
   */
  private static SearchCriteria wlinkTemplate;
  /**
   * Route keys that suppress callbacks for restricted apps; see shouldNotifyCallback.
   */
  private static final Set<String> reservedNames = new HashSet<String>();
  /**
   * Shared by every instance: passed as the factory to the callback cache and also used as the
   * lock that makes callbackCounter increments atomic.
   */
  private static DiscoveryCallback.Handler.Factory callbackKey = new DiscoveryCallback.Handler.Factory();
  /**
   * Static, so callback ids keep counting across all instances and are not reused while the class
   * stays loaded.
   */
  private static volatile long callbackCounter = 0;
  
  /**
   * Buffers description changes; registerServices merges new startable services into it and
   * reannounces only when the merge reports a change.
   */
  private DeviceChangeBuffer recordManager = new DeviceChangeBuffer();
  private ServiceStore serviceStore = new ServiceStore();
  /**
   * Startable services by id, filled by addStartableServices; registerService and startAndWait use
   * the same info object, so it also serves as the monitor that wakes waiting starters.
   */
  Map<String, ServiceRegistrationInfo> startableServices = new ConcurrentHashMap<String, ServiceRegistrationInfo>();
  /**
   * Pending service infos by id, filled by storeServiceInfos; later entries with the same id
   * replace earlier ones.
   */
  private Map<String, PendingService> pendingServices = new ConcurrentHashMap<String, PendingService>();
  /**
   * Ids registered through registerServiceLocally; validateRegistration rejects these ids and
   * deregisterService refuses to remove them.
   */
  Map<String, SearchCriteria> systemServices = new ConcurrentHashMap<String, SearchCriteria>();
  /**
   * Services registered through the non-startable path of registerService; getServicesByDevice
   * adds them to the local device's list.
   */
  Map<String, SearchCriteria> discoverableServices = new ConcurrentHashMap<String, SearchCriteria>();
  /**
   * Every live registration by service id; startAndWait polls it to decide whether a launch has
   * finished, and getServiceTransport reads its package list to find a channel.
   */
  Map<String, Registration> registrations = new ConcurrentHashMap<String, Registration>();
  /**
   * Ids whose start is in progress, so a second caller waits instead of starting the same service
   * again; guarded by synchronizing on the set itself because HashSet is not thread-safe.
   */
  private Set<String> pendingStarts = new HashSet<String>();
  
  /**
   * Built from getCallbackInterfaces during field initialization, so that override is called
   * before the constructor body runs.
   */
  private CallbackConnectionCache callbackRegistry = new CallbackConnectionCache(
      getCallbackInterfaces());
  private DiscoveryHelper discoveryHelper = new DiscoveryHelper(this,
      this.callbackRegistry);

  private DiscoveryManager discoveryManager = new DiscoveryManager(this, this.discoveryHelper);

  /**
   * Guards announceDiscoveryRecords: announcements do nothing until startDiscovery sets this, and
   * shutdown clears it again.
   */
  private boolean discoveryStarted = false;

  /**
   * Request id stamped into each ConnectionInfo; it only advances when the local device differs
   * from lastDevice.
   */
  private int requestCount = 0;

  private Device lastDevice = null;
  
  static {
    // Runs once at class load, so wlinkTemplate exists before any callback description is copied
    // from it.
    initLocalServiceTemplates();  
    initReservedNames();
  }

  /**
   * One registered service: its description, the packages that may host it (putRegistration always
   * gives a single package), whether the running package is among them, and the owning app id
   * reported by getAppId.
   */
  static class Registration {
    SearchCriteria service;
    List<String> packageNames;
    boolean inCurrentPackage;
    String appId;
    
    public Registration(SearchCriteria def, List<String> packageNames,
        boolean inCurrentPackage, String appId) {
      this.service = def;
      this.packageNames = packageNames;
      this.inCurrentPackage = inCurrentPackage;
      this.appId = appId;
    }
  }

  /**
   * Runs the announcement on its own thread so callers do not block on the synchronized
   * announceDiscoveryRecords or on the discovery manager.
   */
  private void reannounceDiscovery(final boolean forced) {
    ThreadUtils.runInThread("RegistrarService_reAnnounce", new Runnable() {
      @Override
      public void run() {
        announceDiscoveryRecords(forced);
      }
    });
  }

  /**
   * Like invokeCallbacks, but each callback first passes shouldNotifyCallback for the given device
   * and app; callbacks that fail are logged and skipped, not removed.
   */
  private synchronized <N, T extends ie.l_2> void invokeCallbacksForDevice(Class<?> service, 
      ie.m_2<T> factory, RemoteCallback<N> handler, String deviceId, String appId) {
    for(RegistrarCallback c : callbackRegistry.getCallbacks(service)) {
      if(! shouldNotifyCallback(c, deviceId, appId)) {
        Log.debug(TAG, "Registrar callback skipped, callback=" + Utils.describeCallback(c) + " for device :" + deviceId);
        continue;
      }
      callbackRegistry.invokeCallback(c, handler);
    }
  }
  
  /**
   * Sends onServiceAdded to every DiscoveryCallback with no per-device filtering; a null device or
   * service only logs an error and sends nothing.
   */
  private void invokeServiceAddedCallback(
    final Device localDevice, final SearchCriteria service, final String appId) {
    if(localDevice != null && service != null ) {
      Log.perfStart(TAG, "RegistrarCallBack_ServiceAdded", "Perf Logging", Log.Perf.Phase.START);
      RemoteCallback<DiscoveryCallback.Client> cb = new RemoteCallback<DiscoveryCallback.Client>() {
        @Override
        public void onConnectFailed(int failure) throws DiscoveryException {
          Log.error(TAG, "Failed to connect to service added callback: " + failure);
        }
  
        @Override
        public void invoke(DiscoveryCallback.Client listener)
            throws TException {
          listener.onServiceAdded(localDevice, service, appId);
        }
      };
      invokeCallbacks(DiscoveryCallback.class, callbackKey, cb);
    } else {
      Log.error(TAG, "Invalid service input for invokeServiceAddedCallback. localDevice: " + (localDevice == null? "nullDevice" : localDevice.name) + ", description : " + (service == null ? "nullDescription" : service.id));
    }
  }
    
  /**
   * Unlike the added path, this needs a non-null device and appId (the service may be null) and
   * routes through the per-device filter, so restricted apps can be withheld from some callbacks.
   */
  private void invokeServiceRemovedCallback(final Device device, final SearchCriteria service, final String appId) {
    if (device != null &&  appId != null) {
      Log.perfStart(TAG, "RegistrarCallBack_ServiceRemoved", "Perf Logging", Log.Perf.Phase.START);
      RemoteCallback<DiscoveryCallback.Client> cb = new RemoteCallback<DiscoveryCallback.Client>() {
         @Override
         public void onConnectFailed(int failure) throws DiscoveryException {
           Log.error(TAG, "Failed to connect to service removed callback: " + failure);
         }
         @Override
         public void invoke(DiscoveryCallback.Client listener)
           throws TException {
             listener.onServiceRemoved(device, service, appId);
         }
       };
       invokeCallbacksForDevice(DiscoveryCallback.class, callbackKey, cb, device.getId(), appId);
    } else {
      Log.error(TAG, "Invalid service input for invokeServiceRemovedCallback. device: " + (device == null? "nullDevice" : device.name) + ", description : " + (service == null ? "nullDescription" : service.id));
    }
  }
  
  /**
   * Returns false when no PackageFilter is available, so restricted services are refused rather
   * than allowed when filtering cannot be checked.
   */
  private boolean isServiceAllowed(String appId) {
    PackageFilter filter = (PackageFilter) AppRuntime.getInstance().getService(PackageFilter.class);
    if (filter != null) {
      return !filter.isBlocked(appId);
    }
    return false;
  }

  private boolean isStartable(SearchCriteria service) {
    return startableServices.containsKey(service.getId());
  }
  
  private boolean isSystemService(SearchCriteria service) {
    return systemServices.containsKey(service.getId());
  }
  
  /**
   * Only services whose security level has the RESTRICTED flag are checked against the package
   * filter; all others pass.
   */
  private boolean isValidService(ServiceRegistrationInfo info) {
    if (needsSecurityCheck(info.getService())) {
      return isServiceAllowed(info.getPackageName());
    }
    return true;
  }
  
  /**
   * Registration is keyed by the description id, so registering the same id again replaces the
   * previous owner and package.
   */
  private void putRegistration(List<String> explorerIds, SearchCriteria def, String appId) {
    List<String> packageNames = java.util.Collections.singletonList(appId);
    Log.info(TAG, String.format("Registering service %s from package %s",
      def.getId(), appId));
    registrations.put(def.getId(), 
        new Registration(def, packageNames, isCurrentPackageIn(packageNames),
            appId));   
  }
  
  private void removeStoredService(String sid) {
    serviceStore.removeService(Utils.getLocalDeviceId(), sid);
  }

  private boolean needsSecurityCheck(SearchCriteria service) {
    return BitFlags.hasFlag(service.getSecurityLevel(), SecurityLevel.RESTRICTED);
  }
  
  /**
   * Exact string match against the running package name; an empty list gives false.
   */
  private boolean isCurrentPackageIn(List<String> packageNames) {
    String currentPackage = AppRuntime.getInstance().getPackageName();
    for(String packageName: packageNames) {
      if (packageName.equals(currentPackage)) {
        return true;
      }
    }
    return false;
  }
  
  private static void initReservedNames() {
    reservedNames.add("inet");
    reservedNames.add("cloud");
  }
  
  private static void initLocalServiceTemplates() {
    systemDescription = Utils.createLocalCriteria();
    
    wlinkTemplate = new SearchCriteria();
    wlinkTemplate.security = SecurityLevel.DEFAULT.getValue();
    wlinkTemplate.version = 1;
  }
  
  /**
   * Apps that isRestrictedApp accepts are notified only when the device has no route keyed by a
   * reserved name such as "inet"; all other apps are always notified.
   */
  private boolean shouldNotifyCallback(RegistrarCallback callback, String deviceId, String appId) {
    if(isRestrictedApp(appId)) {
      return hasNoBlockedListeners(deviceId, reservedNames);
    } else {
      return true;
    }
  }
  
  /**
   * Tags the description token in place, so the caller's own object is changed before it is stored
   * in discoverableServices.
   */
  private void stampServiceIdentity(SearchCriteria service) {
    service.token = Utils.tagWith(service.token, TAG);
  }
  
  /**
   * Rejects null descriptions, ids already taken by system services and callback-style names, in
   * that order, all with DiscoveryException.
   */
  private void validateRegistration(SearchCriteria service) throws DiscoveryException {
    if (service == null) {
      throw new DiscoveryException(
        "Cannot register null service description");
    }
    if (isSystemService(service)) {
      throw new DiscoveryException(
        "Cannot register taken system service names. Service name :" + service.getId());
    }
    if(Utils.isCallbackName(service)) {
      throw new DiscoveryException("Cannot register service with callback name. Service name :" + service.getId());
    }
    
    boolean requiresSecurity = false;
    // Security is required only for SECURE_ONLY access combined with LOCAL, DEFAULT or SECURE
    // level; any other level with SECURE_ONLY skips the check.
    if(service.getAccess() == AccessType.SECURE_ONLY.getValue() &&
        (service.getSecurityLevel() == SecurityLevel.LOCAL.getValue()||
        service.getSecurityLevel() == SecurityLevel.DEFAULT.getValue()||
        service.getSecurityLevel() == SecurityLevel.SECURE.getValue())) {
      requiresSecurity = true;
    }

    // Registration goes ahead when security is not required or a SecureModule service is present;
    // otherwise it fails below.
    if (!requiresSecurity || AppRuntime.getInstance().hasService(SecureModule.class)) {
      // Can register service which requires security because:
      // 1. this service does not require security or
      // 2. this service has fallback and the platform does not support security or
      // 3. the platform supports security 
    } else {
      throw new DiscoveryException(
          "Security not supported, cannot register service requiring Security");
    }
  }
  
  private void storeService(SearchCriteria def) {
    serviceStore.put(def, Utils.getLocalDevice(false));
  }
  
  /**
   * Null entries are skipped, so a list containing nulls stores only the real ones.
   */
  private void storeServiceInfos(List<? extends PendingService> services) {
    for(PendingService service: services) {
      if (service == null) {
        continue;
      }
      pendingServices.put(service.getId(), service);
    }
  }
  
  /**
   * Returns only the descriptions that were new or changed, which registerServices uses to decide
   * whether to reannounce.
   */
  private List<SearchCriteria> addStartableServices(List<? extends ServiceRegistrationInfo> services) {
    List<SearchCriteria> startableServicesAdded = new ArrayList<SearchCriteria>();
    for(ServiceRegistrationInfo service: services) {
      SearchCriteria def = service.getService();
      String serviceId = def.getId(); 

      // Invalid services are skipped with a warning and left out of all maps.
      if(!isValidService(service)) {
        Log.warn(TAG, String.format("Ignoring invalid service %s from package %s", serviceId, service.getPackageName()));
        continue;
      }

      //ignore the register call if the service is already installed
      
      Registration registered = registrations.get(serviceId);
      // An already-registered service with an equal description is skipped, so reinstalling an
      // unchanged service causes no store update and no reannouncement.
      if(registered != null && registered.service.sameAs(def)) {
        Log.debug(TAG, "Re-installing with no change, ignore, sid=" + serviceId);
        continue;
      }
      Log.info(TAG, String.format("Adding startable service %s from package %s", serviceId, service.getPackageName()));
      startableServices.put(serviceId, service);
      storeService(def);
      startableServicesAdded.add(def);
    }
    return startableServicesAdded;
  }
  
  /**
   * Substring match on the id: a callback id built as "wlink_cb_7_foo" is removed for appId "foo".
   * Removing while iterating is allowed because registrations is a ConcurrentHashMap.
   */
  private void cleanupCallbacksFor(String appId) {
    for(String sid : registrations.keySet()) {
      if(sid.contains(appId)) {
        Log.debug(TAG, "Cleaning up callback with id :" + sid);
        removeServiceRegistration(sid);
      }
    }
  }
  
  /**
   * False when no app id is known, so ownership can never be proven from a null id.
   */
  private boolean isOwnedByCurrentApp(ServiceRegistrationInfo service) {
    String currentAppId = getCurrentAppId();
    return currentAppId != null && currentAppId.equals(service.getPackageName());
  }
  
  /**
   * Post-increment under the shared lock: with the counter at 7, this returns 7 and leaves 8, and
   * no two callers get the same value.
   */
  private long nextCallbackId() {
    synchronized(callbackKey) {
      return callbackCounter++;
    }
  }
  
  /**
   * Builds a callback description from the template; with counter 7 and suffix "tv" the id is
   * "wlink_cb_7_tv", and with an empty suffix it is "wlink_cb_7".
   */
  private SearchCriteria createCallbackDescription(String appIdSuffix, int port, short protocol, int securityLevel) {
    SearchCriteria description = wlinkTemplate.copy();
    description.setId("wlink_cb_" + nextCallbackId() + (StringUtil.isEmpty(appIdSuffix) ? "" : "_" + appIdSuffix));
    description.setPort(port);
    description.setProtocol(protocol);
    description.setSecurity(securityLevel);
    
    return description;
  }
  
  /**
   * Prefers the id of the active transport, which names the remote caller; without one it falls
   * back to this process's package name.
   */
  private String getCurrentAppId() {
    Transport tp = LinkManager.getActiveTransport();
    if (tp != null) {
      return tp.getId();
    }
    
    return AppRuntime.getInstance().getPackageName();
  }
  
  /**
   * Fills a ConnectionInfo with a request id, the caller (local device), the provider for the tag,
   * and all local services.
   */
  private ConnectionInfo buildDeviceRequest(String tag, ChannelManager.ApiLevel apiLevel) throws DiscoveryException {
    ConnectionInfo request = new ConnectionInfo();
    
    // request id
    Device localDevice = Utils.getLocalDevice(true);
    // Request id stays the same while the local device is unchanged: first call 0 (lastDevice
    // null), same device again 0, changed device 1.
    if(lastDevice == null || lastDevice.sameAs(localDevice)){
    } else {
      ++requestCount;
    }
    lastDevice = localDevice;
    request.setRequestId(requestCount);
    
    // caller device
    request.setCaller(localDevice);
    
    // provider device
    Device provider = null;
    // API level 1 looks the provider up in the service store and throws if it is missing; level 2
    // uses the manager's device cache and throws here; any other level leaves the provider null.
    switch(apiLevel) {
      case API_LEVEL1:
        provider = getDevice(tag);
        break;
      case API_LEVEL2:
        provider = getDiscoveryManager().getDeviceCache().findDevice(tag);
        if(provider == null) {
          throw new DiscoveryException("No device in DM2 with uuid="+tag);
        }
        break;
      default:
        break;
    }
    request.setProvider(provider);
    
    // services
    request.setServices(serviceStore.getLocalServices());
    
    return request;
  }

  @Override
  public void searchAll(SearchCriteria search, List<String> explorers, boolean enable) throws DiscoveryException {
    // For a full search (explorers null) an IllegalStateException is only logged; for a given
    // explorer list it becomes a DiscoveryException.
    try {
      discoveryManager.search(search, explorers, enable);
    } catch (IllegalStateException e) {
      // a failure is fatal only for a search on given explorers; for a full search (no explorer list)
      // it is only logged as a problem on an individual explorer
      if (explorers != null) {
        throw new DiscoveryException("Search for all devices on explorers failed", e);
      } else {
        Log.info(TAG, "Full search on SearchAll that ran into a problem on an individual explorer: " + e.getMessage());
      }
    }
  }

  public DiscoveryManager getDiscoveryManager() {
    return discoveryManager;
  }
  
  @Override
  public Object getBinder() {
    return this;
  }
  
  public ServiceStore getServiceStore() {
    return serviceStore;
  }

  public DiscoveryHelper getDiscoveryHelper() {
    return discoveryHelper;
  }

   /**
    * Returns null, not an exception, when the service is unregistered or no channel is found; a
    * TransportException from opening the channel passes through.
    */
   public Transport getServiceTransport(String serviceId, int signal) throws TransportException {
     Registration registration = registrations.get(serviceId);
     if (registration == null) {
       Log.error(TAG, "Service Id is not registered :" + serviceId);
       return null;
     }

     Channel channel = null;
     // A service registered by the running package is served first through that package's own
     // channel, before the other listed packages are tried in order.
     if (registration.inCurrentPackage) {
       String appId = AppRuntime.getInstance().getPackageName();
       Channel local = ChannelManager.getInstance().getChannel(appId);
       if (local != null) {
         channel = local;
       }
     }
     
     if (channel == null) {
       // Try all
       for (String appId : registration.packageNames) {
         channel = ChannelManager.getInstance().getChannel(appId);
         if (channel != null) {
           break;
         }
       }
     }
     if (channel == null) {
       Log.error(TAG, "No internal channel for service :" + serviceId);
       return null;
     }

     Log.debug(TAG, "Obtained internal channel :" + channel.getName());
     Transport transport = null;
     // Secure or plain open follows the service's access type; the port argument is 0 in both
     // cases.
     if (Utils.requiresSecureLink(registration.service.getAccess())) {
       transport = channel.openSecure(serviceId, 0);
     } else {
       transport = channel.open(serviceId, 0);
     }

     // Add auth/crypto if this transport is not secure.
     if (transport != null && !(transport instanceof ChannelTransport)) {
       Log.debug(TAG, "Wrapping internal transport for: " + registration.service);
       boolean fallbackPlaintext =  Utils.allowsPlaintext(registration.service.getAccess());
       boolean secure = AppRuntime.getInstance().hasService(SecureModule.class);
       if (fallbackPlaintext && secure) {
         SecureModule mod = (SecureModule) AppRuntime.getInstance().getService(SecureModule.class);
         transport = mod.wrapTransport(transport, null, null, null, 
             null, null, null, null, 0, null, null, null);
       } else {
         transport = new ProxyTransport(transport, null, null, true, null, null, null, null, true);
       }
     }
     return transport;
   }


  @Override
  public List<DeviceServiceList> getDevicesAndAllExplorerRoutes() throws DiscoveryException {
    return serviceStore.listServices();
  }
  
  /**
   * Never returns null: a missing service gives a new description whose id is "SERVICE_UNKNOWN",
   * so callers must check the id.
   */
  public SearchCriteria getServiceDescription(String serviceId) throws DiscoveryException {
    SearchCriteria description = serviceStore.findService(Utils.getLocalDeviceId(), serviceId);
    if(description == null) {
      description = new  SearchCriteria();
      description.id = "SERVICE_UNKNOWN";
    }
    return description;
  }
  
  /**
   * Sends to every callback registered for the interface with no device filter; synchronized on
   * this instance, as invokeCallbacksForDevice is.
   */
  protected synchronized <N, T extends ie.l_2> void invokeCallbacks(Class<?> service, ie.m_2<T> factory, RemoteCallback<N> handler) {
    Set<RegistrarCallback> callbacks = callbackRegistry.getCallbacks(service);
    Log.debug(TAG, "Invoke callback, number of callbacks=" + callbacks.size());
    for(RegistrarCallback c : callbacks) {
      callbackRegistry.invokeCallback(c, handler);
    }
  }

  @Override
  public synchronized void startDiscovery() {
    discoveryStarted = true;
    discoveryManager.start();
  }

  @Override
  public void deregisterDataExporter(SearchCriteria serviceDescription) {
    DefaultServiceRegistry.getInstance().remove(serviceDescription);
  }

  /**
   * Returns a list with at most one element: the service with the filter's id on the filter's
   * device, or an empty list when it is absent.
   */
  @Override
  public List<SearchCriteria> getFilteredServices(DeviceFilter filter)
      throws DiscoveryException {
    Device d = filter.getDevice();
    if (d == null) {
      throw new DiscoveryException("Device cannot be null");
    }
    
    ArrayList<SearchCriteria> services = new ArrayList<SearchCriteria>(1);
    String deviceId = d.getId();      
    SearchCriteria sc = serviceStore.findService(deviceId, filter.getServiceId());
    if(sc != null) {
      services.add(sc);
    } else {
      Log.debug(TAG, "service can't be found on device=" + deviceId + ", sid=" + filter.getServiceId());
    }
    return services;
  }
  
  /**
   * A fixed app-id prefix marks restricted apps; null appId would throw NullPointerException here.
   */
  boolean isRestrictedApp(String appId) {
    if(appId.startsWith("amzn.aiv")) {
      return true;
    } else {
      return false;
    }
  }
  
  /**
   * Returns true when the device cannot be fetched or has no routes, so a lookup failure lets the
   * callback through; it is false only when a route key is in the blocked set.
   */
  boolean hasNoBlockedListeners(String deviceId, Set<String> blockedListeners) {
    Device device = null;
    try {
     device = discoveryManager.fetchDevice(deviceId);
    } catch(DiscoveryException e) {
      Log.warn(TAG, "Exception when attempting to get the latest device and invoke hacked callback :" + e.getMessage());
    }
    if (device != null && device.getRoutesSize() != 0) {
      for(String appId : device.getRoutes().keySet()) {
        if(blockedListeners.contains(appId)) {
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public List<SearchCriteria> getLocalRegisteredServices() throws DiscoveryException {
    return serviceStore.listAll();
  }
   
  @Override
  public List<SearchCriteria> getServicesByDevice(Device device) {
    List<SearchCriteria> deviceServices  = serviceStore.listByDevice(device.getId());
    
    if(! Utils.isLocalDevice(device)) {
      deviceServices = ServiceStore.filterByDevice(deviceServices, device);
    } else {   
      deviceServices.addAll(discoverableServices.values());
    }
    
    return deviceServices;
  }
  
  @Override
  public ConnectionInfo getConnectionInfo(String tag) throws DiscoveryException {
    return buildDeviceRequest(tag, ChannelManager.ApiLevel.API_LEVEL1);
  }
  
  @Override
  public List<DeviceServiceList> getAllServices() {
    return serviceStore.listAllServices();
  }

  public void handleDeviceEvent(DeviceEvent e) {
    discoveryManager.handleEvent(e);
  }
  
  /**
   * Does nothing until startDiscovery has run, and again after shutdown.
   */
  public synchronized void announceDiscoveryRecords(boolean force) {
    Log.debug(TAG, "announce discovery records: started=" + discoveryStarted + ",force=" + force);
    if (discoveryStarted) {
      discoveryManager.announce(force);
    }
  }

  @Override
  public void registerDataExporter(SearchCriteria criteria,
      List<String> ignoredExplorers) {
    DefaultServiceRegistry.getInstance().add(criteria, ignoredExplorers);
  }
  
  /**
   * Stores the service, marks its id as a system service (so later registerService calls with that
   * id fail and deregisterService ignores it) and registers it under this process's package.
   */
  public void registerServiceLocally(SearchCriteria service, List<String> ignoredExplorers) {
    if (recordManager.add(service)) {
      Log.error(TAG, "The code should never reach here, please file a bug");
      reannounceDiscovery(false);
    }

    storeService(service);
    systemServices.put(service.getId(), service);
    
    putRegistration(ignoredExplorers, service, AppRuntime.getInstance().getPackageName());
  }
    
  /**
   * An IllegalArgumentException from the cache is logged, not thrown, so removing an unknown
   * listener is quiet; the service class is not used.
   */
  protected void removeCallback(Class<?> service, RegistrarCallback l) {
    try {
      callbackRegistry.unregisterCallback(l);
    } catch(IllegalArgumentException e) {
      Log.warn(TAG, "Illegal remove listener argument: " + Utils.describeCallback(l) +
        " Reason:" + e.getMessage());
    }
  }

  /**
   * A null filter becomes a default filter. Stale devices are included only when the filter both
   * sets and enables the flag, hence the negation passed to findDevices.
   */
  @Override
  public List<Device> getKnownDevices(DeviceFilter filter) throws DiscoveryException {
    if(filter == null) {
      filter = new DefaultDeviceFilter(null);
    }
    
    boolean includeStaleDevices = filter.hasIncludeStale() && filter.isIncludeStale();
    return serviceStore.findDevices(filter.criteria, ! includeStaleDevices);
  }

  protected void removeCallbacksForApp(String appId) {
    Log.info(TAG, "Removing all callbacks for app=" + appId);
    callbackRegistry.removeDeviceCallbacks(appId);
  }

  /**
   * A perf timer starts for each explorer named, or for every available explorer when the list is
   * null; the search itself still gets the original list, so null keeps the full-search error
   * handling.
   */
  @Override
  public void search(SearchCriteria description, List<String> explorers) throws DiscoveryException {
    for(String explorer: explorers == null ? getAvailableExplorers() : explorers) {
      String perfHandle = "End2EndDiscovery_" + explorer;
      Log.perfStart(TAG, perfHandle, "Perf Logging", Log.Perf.Phase.START);
    }
    searchAll(description, explorers, true);
  }

  /**
   * Registers a callback endpoint as a service: a fresh description with a unique id, a
   * registration under the current app id with only the given explorer listed, and an entry in the
   * service store.
   */
  @Override
  public RegistrarCallback registerCallback(String appIdSuffix, String explorerName, int id, short protoId, int callbackType)
      throws DiscoveryException {
    List<String> callbackExplorer = new ArrayList<String>();
    callbackExplorer.add(explorerName);
    SearchCriteria description = createCallbackDescription(appIdSuffix, id, protoId, callbackType);
    String currentAppId = getCurrentAppId();
    putRegistration(callbackExplorer, description, currentAppId);
    storeService(description);
    RegistrarCallback callback = new RegistrarCallback(Utils.getLocalDevice(true), description);
    callback.setExplorer(explorerName);
    return callback;
  }

  /**
   * Marks the listener's discovery complete in the helper before telling every DiscoveryCallback.
   */
  public void notifyDiscoverableComplete(final DeviceListener listener) {
    discoveryHelper.markDiscoverableComplete(listener.getId());
    RemoteCallback<DiscoveryCallback.Client> cb = new RemoteCallback<DiscoveryCallback.Client>() {
      @Override
      public void onConnectFailed(int failure) throws DiscoveryException {
        Log.error(TAG, "Failed to connect to discoverable complete callback: " + failure);
      }

      @Override
      public void invoke(DiscoveryCallback.Client l) throws TException {
        l.onDiscoverableComplete(listener.getId());
      }
    };
    invokeCallbacks(DiscoveryCallback.class, callbackKey, cb);
  }

  /**
   * The added callback is sent only when the device's access key allows the description; otherwise
   * it is only logged.
   */
  public void notifyServiceAdded(DeviceListener listener, SearchCriteria description, Device device) {
    if(Utils.canAccessService(description, Utils.getAccessKey(device))) {
      invokeServiceAddedCallback(device, description, listener.getId());
    } else {
      Log.debug(TAG, "Service :" + description + ": from device :" + Utils.describeDevice(device) + " to be accessed from this device. Skipping serviceAdded callback");
    }
  }
  
  @Override
  public synchronized void onAttach() {
  }

  /**
   * Any null argument stops the callback and logs which ones were missing, for example "
   * Description Device" when both are null.
   */
  public void notifyServiceLost(DeviceListener listener, SearchCriteria description, Device device) {
    if(listener == null || description == null || device == null) { 
      StringBuffer message = new StringBuffer(); 
      if(listener == null) {
        message.append(" Explorer");
      }
      if(description == null) {
        message.append(" Description");
      }
      if(device == null) {
        message.append(" Device");
      }
      Log.error(TAG, "Illegal arguments to serviceLost:" + message.toString());
    } else {
      invokeServiceRemovedCallback(device, description, listener.getId());
    }
  }

  @Override
  public void clearDiscoveredCache() throws DiscoveryException {
    discoveryManager.reset();
  }

  public boolean canAccessDevice(DeviceListener listener, Device device) {
    return false;
  }

  @Override
  public void addRegistrarListener(RegistrarCallback l)
      throws DiscoveryException {
    addCallback(DiscoveryCallback.class, l);
  }

  /**
   * Looks the device up through the service store with its boolean flag set to true; a missing
   * device becomes a DiscoveryException, not null.
   */
  @Override
  public Device getDevice(String deviceId)
      throws DiscoveryException {
    Device device = serviceStore.findDevice(deviceId, true);
    if (device == null) {
      throw new DiscoveryException("No device found with the input uuid=" + deviceId);
    }
    return device;
  }
  
  @Override
  public List<String> getAvailableExplorers() throws DiscoveryException
  {
     return discoveryManager.getExplorers();
  }

  public void onDeviceChanged(DeviceListener d, Device device) {
    // NoOp
    
  }

  /**
   * IllegalStateException from the manager is converted so callers see only DiscoveryException.
   */
  @Override
  public void cancelSearch(List<String> explorers) throws DiscoveryException {
    try {
      discoveryManager.cancelSearch(explorers);
    } catch (IllegalStateException e) {
      throw new DiscoveryException("Fail to cancel search on explorers", e);
    }
  }

  /**
   * Tells every DiscoveryCallback that discovery ended for the listener, with no device filtering.
   */
  public void notifyDiscoveryEnded(final DeviceListener deviceListener) {
    RemoteCallback<DiscoveryCallback.Client> cb = new RemoteCallback<DiscoveryCallback.Client>() {
      @Override
      public void onConnectFailed(int failure) throws DiscoveryException {
        Log.error(TAG, "Failed to connect to discoverable complete callback: " + failure);
      }

      @Override
      public void invoke(DiscoveryCallback.Client l) throws TException {
        l.onDiscoveryEnded(deviceListener.getId());
      }
    };
    invokeCallbacks(DiscoveryCallback.class, callbackKey, cb);
  }


  /**
   * A null local device or description only logs and returns. System services are never
   * deregistered here.
   */
  @Override
  public void deregisterService(SearchCriteria description) throws DiscoveryException {
    final Device localDevice = Utils.getLocalDevice(true);    

    if (localDevice == null || description == null) {
      Log.error(TAG, "Invalid service input for registerServiceInternal. localDevice: " 
          + (localDevice == null? "nullDevice" : localDevice.name) + ", description : " 
          + (description == null ? "nullDescription" : description.id));
      return;
    }

    String serviceId = description.id;
    
    Log.info(TAG, "Trying to deRegister " + serviceId);
    if (systemServices.containsKey(serviceId)) {
      Log.debug(TAG, "Don't deregister system service=" + serviceId);
      return;
    }

    // Drops any in-progress start record so a later startAndWait can launch the service again.
    synchronized(pendingStarts) {
      pendingStarts.remove(serviceId);
    }
    discoverableServices.remove(serviceId);
    final Registration registered = registrations.remove(serviceId);
    Log.debug(TAG, "remove service from discovery manager, sid=" + serviceId);
    
    // Callbacks are sent only when a registration was actually removed; the app id passed to them
    // is null.
    if(registered != null) {
      RemoteCallback<DiscoveryCallback.Client> callback = new RemoteCallback<DiscoveryCallback.Client>() {
        
        @Override
        public void onConnectFailed(int failure) throws DiscoveryException {
          Log.error(TAG, "Failed to connect to callback: " + failure);
        }

        @Override
        public void invoke(DiscoveryCallback.Client l) throws TException {
          l.onServiceRemoved(localDevice, registered.service, null);
        }
      };
      invokeCallbacks(DiscoveryCallback.class, callbackKey, callback);
    }   
  }
  
  /**
   * Starts a startable service if needed and blocks until registerService records it or the
   * timeout runs out, throwing TransportException on timeout.
   */
  public void startAndWait(final String serviceId, long timeout)
    throws InterruptedException, TransportException {
    PendingService service = startableServices.get(serviceId);
    boolean isAlreadyStarted = systemServices.containsKey(serviceId);
    
    // Ids not declared as startable return at once; the error is logged only when the id is
    // neither a system service nor a local service.
    if (service == null) {
      if (!isAlreadyStarted && !Utils.isLocalService(serviceId)) {
        Log.error(TAG, "Expected startAndWait to launch a service, service not found for: " + serviceId);
      }
      return;
    }
    
    if (isAlreadyStarted || Utils.isLocalService(serviceId)) {
      Log.error(TAG, "Bad SID found attempting to start system service: " + serviceId);
      return;
    }
    
    // Holding the info object's monitor lets service.wait release it and lets registerService's
    // notifyAll on the same object wake this thread.
    synchronized(service) {
      if(registrations.containsKey(serviceId)) {
        Log.debug(TAG, serviceId + " is already running. Not starting it again.");
        return;
      }
      synchronized(pendingStarts) {
        // Only the first caller for an id starts the service; later callers fall through to the
        // wait loop.
        if (pendingStarts.add(serviceId)) {
          service.start();
        } else {
          Log.debug(TAG, serviceId + " is already being started. Waiting for it to start.");
        }
      }

      Log.Perf.Handle perfHandle = Log.newPerfHandle();
      try {
        long startTime = System.currentTimeMillis();
        Log.perfRecord(perfHandle, "SERVICE_LAUNCH_TIME_" + serviceId, Log.Perf.Op.START_TIMER, 0);

        long timeRemaining = timeout;

        // Time left shrinks by the real time each wait took: with a 5000 ms timeout and a wait
        // that returns after 1200 ms, 3800 ms remain. The loop ends on registration, on reaching
        // zero or below, or if the value ever exceeds the original timeout.
        while (timeRemaining > 0 && timeRemaining <= timeout && !registrations.containsKey(serviceId)) {
          Log.debug(TAG, "Waiting on service " + serviceId + " to launch");
          service.wait(timeRemaining);
          final long endTime = System.currentTimeMillis();
          long diff = endTime - startTime;
          timeRemaining -= diff;
          Log.debug(TAG, "diff=" + diff + ", remaining timeout=" + timeRemaining);
          startTime = endTime;
        }

        // Rechecked after the loop because it can end either by timeout or by the service
        // registering.
        if (!registrations.containsKey(serviceId)) {

          Log.perfRecord(perfHandle, "SERVICE_LAUNCH_TIME_" + serviceId, Log.Perf.Op.REMOVE_TIMER, 0);
          Log.perfRecord(perfHandle, "SERVICE_LAUNCH_TIMED_OUT_" + serviceId, Log.Perf.Op.COUNTER, 1);
          String errorMsg = serviceId + " timed out trying to launch.";
          Log.error(TAG, errorMsg);
          throw new TransportException(errorMsg);

        } else {

          Log.perfRecord(perfHandle, "SERVICE_LAUNCH_TIME_" + serviceId, Log.Perf.Op.STOP_TIMER, 0);
          Log.debug(TAG, serviceId + " successfully launched, continuing");

        }
      } finally {
        // Runs on success and on timeout, so the perf record is written and the start marker
        // cleared in both cases.
        Log.perfRecord(perfHandle, null, Log.Perf.Op.RECORD, 0);

        synchronized(pendingStarts) {
          pendingStarts.remove(serviceId);
        }
      }
     
    }
    Log.debug(TAG, "Service " + serviceId + " has launched, continuing to process connection");
  }

  /**
   * Every exception from the verifier is logged and swallowed, so callers never see a failure.
   */
  @Override
  public void verifyConnectivity(List<Device> devices) throws DiscoveryException {
    try {
      discoveryManager.verifyConnectivity(devices);
    } catch (Exception e) {
      Log.error(TAG, "Exception in Connectivity Verifier", e);
    }
  }

  /**
   * Lists the callback interfaces the cache accepts; called during field initialization.
   */
  @Override
  protected Class<?>[] getCallbackInterfaces() {
    return new Class[] { DiscoveryCallback.class, DeviceEvents.class };
  }

  public void stopDiscovery() {
    Log.debug(TAG, "stop discovery");
    discoveryManager.stop(false);
  }

  
  /**
   * Startable services must be registered by the app that declared them; the declared description
   * is stored and returned in place of the caller's. Other services are tagged, made discoverable
   * and registered under the current app id.
   */
  @Override
  public SearchCriteria registerService(SearchCriteria description,
      List<String> ignoredExplorers) throws DiscoveryException {
    validateRegistration(description);

    if (isStartable(description)) {
      ServiceRegistrationInfo registrationInfo = startableServices.get(description.getId());
      if (!isOwnedByCurrentApp(registrationInfo)) {
        throw new DiscoveryException("Can't register service, caller registering the service is different from the service parsed from whisperplay.xml");
      }
      SearchCriteria fetchedDescription = registrationInfo.getService();
      putRegistration(ignoredExplorers, fetchedDescription, registrationInfo.getPackageName());
      // Wakes any thread blocked in startAndWait on this same info object, now that the
      // registration exists.
      synchronized(registrationInfo) {
        registrationInfo.notifyAll();
      }
      return fetchedDescription;
    } else {
      stampServiceIdentity(description);
      discoverableServices.put(description.getId(), description);
      putRegistration(ignoredExplorers, description, getCurrentAppId());
      return description;
    }
  }

  /**
   * Uses the description id that createCallbackDescription gave the callback, removing both the
   * registration and the stored service.
   */
  @Override
  public void deregisterCallback(RegistrarCallback callback) throws DiscoveryException {
      removeServiceRegistration(callback.description.id);
  }

  @Override
  public SearchCriteria getSystemDescription() {
    return systemDescription;
  }

  /**
   * An IllegalArgumentException from the cache is logged and swallowed, so adding a bad listener
   * does not reach the caller.
   */
  protected void addCallback(Class<?> service, RegistrarCallback l) {
    try {
      callbackRegistry.registerCallback(l, callbackKey, service);
    } catch(IllegalArgumentException e) {
      Log.warn(TAG, "Illegal add listener argument: " + Utils.describeCallback(l) +
          " Reason:" + e.getMessage());
    }
  }
  
  /**
  * Registers startable services and stores the pending service infos.
  * @param services A collection of services to register
  */
  public void registerServices(List<? extends ServiceRegistrationInfo> services, List<? extends PendingService> pendingServices) {
    // Pending infos are stored before the startable list is processed, so they are recorded even
    // when nothing new is announced.
    storeServiceInfos(pendingServices);
    List<SearchCriteria> startableServices = addStartableServices(services);
    Log.debug(TAG, "services added for announcement=" + startableServices.size());
    
    if(startableServices.isEmpty()) {
      // No services to discover, don't reannounce
      return;
    }
    // Reannounces only when the merge changed the buffered records.
    boolean merged = getRecordManager().merge(startableServices);
    if(merged) {
      reannounceDiscovery(false);
    }
  }
    
  /**
   * Removes both the registration and the locally stored service with that id; an unknown id
   * changes nothing.
   */
  public void removeServiceRegistration(String callerToken) {
    registrations.remove(callerToken);
    removeStoredService(callerToken);
  }

  @Override
  public ConnectionInfo getConnectionInfo2(String hostDeviceId) throws DiscoveryException {
    return buildDeviceRequest(hostDeviceId, ChannelManager.ApiLevel.API_LEVEL2);
  }

  @Override
  public void removeRegistrarListener(RegistrarCallback l) throws DiscoveryException {
    removeCallback(DiscoveryCallback.class, l);
  }

  public void updateDeviceAppId(Device d, String newAppId) {
    discoveryManager.updateAppId(d, newAppId);
  }

  /**
   * The declared package of a startable service wins over the registration's app id; an id found
   * in neither map throws.
   */
  @Override
  public String getAppId(String serviceId)
      throws DiscoveryException {
    ServiceRegistrationInfo startableService = startableServices.get(serviceId);

    if(startableService != null) {
      return startableService.getPackageName();
    } else {
      Registration registeredService = registrations.get(serviceId);
      if(registeredService == null) {
        throw new DiscoveryException("Unable to get AppId for service: " + serviceId);
      } else {
        return registeredService.appId;
      }
    }
  }
  
  /**
   * Clears the app's callback registrations from the registry first, then its callbacks from the
   * callback cache.
   */
  @Override
  public void whisperlinkConsumerInit(String appId) {
    Log.debug(TAG, "whisperlinkConsumerInit: " + appId); 
    cleanupCallbacksFor(appId);
    removeCallbacksForApp(appId);
  }
  
  /**
   * After this, registrations and callbacks are empty and announcements stay off until
   * startDiscovery runs again; the other service maps are kept.
   */
  @Override
  public synchronized void shutdown() {
    Log.info(TAG, "Stopping Register Service");
    discoveryStarted = false;
    registrations.clear();
    recordManager.reset();
    callbackRegistry.clear();
  }

  public DeviceChangeBuffer getRecordManager() {
    return recordManager;
  }

  @Override
  public ie.i_2 getRemoteAdapter() {
    return new DiscoveryServiceAdapter<Registrar>(this);
  }
  
  /**
   * Enables or disables discoverability on the given explorers; an IllegalStateException from the
   * manager is rethrown as DiscoveryException.
   */
  @Override
  public void setDiscoverable(boolean discoverable, int locationMode, List<String> explorers) throws DiscoveryException {
    Log.debug(TAG, "set discoverable=" + discoverable + ", explorers=" + String.valueOf(explorers));
    try {
      if (discoverable) {
        discoveryManager.enableDiscoverable(locationMode, explorers);
      } else {
        discoveryManager.disableDiscoverable(explorers);
      }
    } catch (IllegalStateException e) {
      throw new DiscoveryException("Fail to change discoverability of the explorers", e);
    }
  }
}
