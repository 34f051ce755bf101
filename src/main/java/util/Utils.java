package util;

import app.discovery.rpc.AccessType;
import app.discovery.rpc.Device;
import app.discovery.rpc.RegistrarCallback;
import app.discovery.rpc.SearchCriteria;
import app.discovery.rpc.SecurityLevel;
import app.util.StringUtil;
import runtime.AppRuntime;

/** What the discovery code asks about devices, services and callbacks. */
public final class Utils {
    public static final String REGISTRAR_SID = "discovery.registrar";
    public static final String DEVICE_MANAGER_SID = "discovery.devices";
    public static final String FILTER_SID = "discovery.filter";
    private static final String CALLBACK_PREFIX = "wlink_cb_";

    private Utils() {
    }

    /** A service of this device, for its own use only. */
    public static SearchCriteria localCriteria(String sid) {
        SearchCriteria criteria = new SearchCriteria();
        criteria.id = sid;
        criteria.security = SecurityLevel.LOCAL.getValue();
        criteria.version = 1;
        return criteria;
    }

    /** The registrar's own service. */
    public static SearchCriteria createLocalCriteria() {
        return localCriteria(REGISTRAR_SID);
    }

    /** The device manager's own service. */
    public static SearchCriteria getSelfDescription() {
        return localCriteria(DEVICE_MANAGER_SID);
    }

    public static boolean isLocalService(String sid) {
        return REGISTRAR_SID.equals(sid) || DEVICE_MANAGER_SID.equals(sid) || FILTER_SID.equals(sid);
    }

    public static boolean isCallbackName(SearchCriteria service) {
        return service.id != null && service.id.startsWith(CALLBACK_PREFIX);
    }

    /** This device: with its routes when full, else only its uuid and name. */
    public static Device getLocalDevice(boolean full) {
        Device device = AppRuntime.getInstance().getLocalDevice().deepCopy();
        if (!full) {
            device.routes = null;
        }
        return device;
    }

    public static String getLocalDeviceId() {
        return AppRuntime.getInstance().getLocalDevice().uuid;
    }

    public static boolean isLocalDevice(Device device) {
        return device != null && getLocalDeviceId().equals(device.uuid);
    }

    public static String getAccessKey(Device device) {
        return device == null ? null : device.uuid;
    }

    /** A LOCAL service may be used only on its own device, the one the key names. */
    public static boolean canAccessService(SearchCriteria service, String accessKey) {
        return !BitFlags.hasFlag(service.security, SecurityLevel.LOCAL) || getLocalDeviceId().equals(accessKey);
    }

    public static boolean requiresSecureLink(int access) {
        return access == AccessType.SECURE_ONLY.getValue();
    }

    public static boolean allowsPlaintext(int access) {
        return access != AccessType.SECURE_ONLY.getValue();
    }

    /** The token with the identity of who stamped it appended. */
    public static String tagWith(String token, String identity) {
        return StringUtil.isEmpty(token) ? identity : token + ";" + identity;
    }

    public static String describeDevice(Device device) {
        return device == null ? "null" : device.name + " (" + device.uuid + ")";
    }

    public static String describeCallback(RegistrarCallback callback) {
        if (callback == null) {
            return "null";
        }
        return (callback.description == null ? "null" : callback.description.id) + " on "
                + describeDevice(callback.device);
    }
}
