package util;

import app.discovery.rpc.DeviceFilter;
import app.discovery.rpc.SearchCriteria;

/** The filter used when a caller gives none: devices whose services match the criteria (null: all). */
public class DefaultDeviceFilter extends DeviceFilter {
    public DefaultDeviceFilter(SearchCriteria criteria) {
        // criteria may be null, which matches every device.
        this.criteria = criteria;
    }
}
