/*
 * Answers DiscoveryService calls for this device. Requests for local device and service data are
 * built from Utils and the registrar's locally registered services. Reports of remote services
 * found or lost go to the DeviceListener matching the explorer id, through the
 * DeviceExplorerListener given at construction. exchangeDeviceServices does both: it hands the
 * peer's list to remoteServicesFound on a new thread and replies with the local list. The
 * lifecycle and user-listener methods do nothing here.
 */
package app.registrar;

import app.discovery.rpc.Device;
import app.discovery.rpc.DeviceServiceList;
import app.discovery.rpc.DiscoveryService;
import app.discovery.rpc.RegistrarCallback;
import app.discovery.rpc.SearchCriteria;
import app.discovery.rpc.ServiceProcessor;
import app.discovery.rpc.UserInfo;
import app.service.BaseService;
import app.util.StringUtil;
import app.util.ThreadUtils;
import ie.i_2;
import runtime.AppRuntime;
import util.Log;
import util.Utils;

import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;

public class DeviceManagerService extends BaseService implements DiscoveryService {
    /**
     * Resolves explorer ids to listeners and delivers found and lost events to them.
     */
    private final DeviceExplorerListener handler;

    public DeviceManagerService(DeviceExplorerListener explorerRegistry) {
        Log.info("DeviceManagerService", "DeviceManagerService instantiating");
        this.handler = explorerRegistry;
    }

    /**
     * This can throw TException, which propagates from every caller.
     */
    private List<SearchCriteria> loadLocalServices() throws TException {
        return AppRuntime.getInstance().getRegistrar().getLocalRegisteredServices();
    }

    @Override
    public i_2 getDeviceFactory() {
        return new ServiceProcessor<>(this);
    }

    @Override
    public Object self() {
        return this;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public UserInfo getCurrentUserInfo(boolean z) throws TException {
        return null;
    }

    @Override
    public void registerUserListener(RegistrarCallback registrarCallback, boolean z) throws TException {
    }

    @Override
    public void deregisterUserListener(RegistrarCallback registrarCallback) throws TException {
    }

    @Override
    public DeviceServiceList exchangeDeviceServices(final DeviceServiceList deviceServiceList, final String explorerId) throws TException {
        // Validation runs before the thread starts, so bad input fails the RPC itself with a
        // TException.
        if (deviceServiceList == null || deviceServiceList.getDevice() == null || deviceServiceList.getServices() == null) {
            throw new TException("Illegal Arguments. Device/Services cannot be null :" + deviceServiceList);
        }
        // The peer's services are handled on a separate thread, so the reply does not wait for
        // them; a TException there is only logged and never reaches the caller. The thread has
        // already started if loadLocalServices below throws.
        ThreadUtils.runInThread("DeviceManagerService_SvcExchng", new Runnable() {
            @Override
            public void run() {
                try {
                    DeviceManagerService.this.remoteServicesFound(deviceServiceList.getDevice(), deviceServiceList.getServices(), explorerId);
                } catch (TException e) {
                    Log.error("DeviceManagerService", "Exception when adding services from device :" + Utils.describeDevice(deviceServiceList.getDevice()), e);
                }
            }
        });
        return new DeviceServiceList(Utils.getLocalDevice(false), loadLocalServices());
    }

    @Override
    public Device getFullDeviceInfo() throws TException {
        return Utils.getLocalDevice(true);
    }

    @Override
    public SearchCriteria getSelfDevice() {
        return Utils.getSelfDescription();
    }

    @Override
    public DeviceServiceList getDeviceServices() throws TException {
        return new DeviceServiceList(Utils.getLocalDevice(false), loadLocalServices());
    }

    @Override
    public DeviceServiceList getDeviceServicesBySid(String sid) throws TException {
        // When sid is empty or unknown, the service list stays empty. The device is the full
        // description, unlike getDeviceServices, which passes false to getLocalDevice.
        ArrayList<SearchCriteria> arrayList = new ArrayList<>();
        SearchCriteria localService = getLocalService(sid);
        if (localService != null) {
            arrayList.add(localService);
        }
        return new DeviceServiceList(getFullDeviceInfo(), arrayList);
    }

    /**
     * Returns the first local service whose service ID equals sid, or null if none matches or sid
     * is empty.
     */
    @Override
    public SearchCriteria getLocalService(String sid) throws TException {
        if (StringUtil.isEmpty(sid)) {
            return null;
        }
        for (SearchCriteria searchCriteria : loadLocalServices()) {
            if (sid.equals(searchCriteria.getSid())) {
                return searchCriteria;
            }
        }
        return null;
    }

    /**
     * This is built from the local device and whatever service the registry returns for dataProvider. That
     * service may be null.
     */
    @Override
    public RegistrarCallback getDataExporterFor(String dataProvider) {
        return new RegistrarCallback(Utils.getLocalDevice(false), DefaultServiceRegistry.getInstance().getService(dataProvider));
    }

    @Override
    public void remoteServicesLost(Device device, List<SearchCriteria> list, String explorerId) throws TException {
        // All three arguments are required; an empty list is only logged, after which the lookup
        // still runs and nothing is reported lost.
        if (list == null || explorerId == null || device == null) {
            throw new TException("None of the arguments can be null");
        }
        if (list.isEmpty()) {
            Log.debug("DeviceManagerService", "Number of services advertised device :" + Utils.describeDevice(device) + " is 0");
        }
        // An unknown explorer id is logged and ignored, not raised to the caller.
        DeviceListener listener = this.handler.findListener(explorerId);
        if (listener == null) {
            Log.warning("DeviceManagerService", "Explorer with Id :" + explorerId + ", could not be found");
            return;
        }
        for (SearchCriteria service : list) {
            // Only the services are reported lost; the device itself is never passed to deviceLost
            // here.
            this.handler.serviceLost(listener, service, device);
        }
    }

    @Override
    public void remoteServicesFound(Device device, List<SearchCriteria> list, String explorerId) throws TException {
        if (list == null || explorerId == null || device == null) {
            throw new TException("None of the arguments can be null");
        }
        if (list.isEmpty()) {
            Log.debug("DeviceManagerService", "Number of services advertised device :" + Utils.describeDevice(device) + " is empty");
        }
        DeviceListener listener = this.handler.findListener(explorerId);
        if (listener == null) {
            Log.warning("DeviceManagerService", "Explorer with Id :" + explorerId + ", could not be found");
            return;
        }
        // The device is reported before its services, even for an empty list, and deviceFound's
        // boolean result is not used.
        this.handler.deviceFound(listener, device);
        for (SearchCriteria service : list) {
            this.handler.serviceFound(listener, service, device);
        }
    }
}
