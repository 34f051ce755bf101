/*
 * Collects device additions into a DeviceChanges batch under the object's monitor; drain hands the
 * batch to a consumer and starts a fresh one. An added id that is in the pending removal set
 * cancels that removal instead of being recorded.
 */
package app.registrar;

import app.discovery.rpc.SearchCriteria;

import java.util.ArrayList;
import java.util.List;

public class DeviceChangeBuffer {
    private boolean changed;
    private DeviceChanges devices;

    public DeviceChangeBuffer() {
        reset();
    }

    public synchronized boolean add(SearchCriteria searchCriteria) {
        List<SearchCriteria> arrayList = new ArrayList<>();
        arrayList.add(searchCriteria);
        return merge(arrayList);
    }

    public synchronized boolean merge(List<SearchCriteria> list) {
        for (SearchCriteria searchCriteria : list) {
            // a pending removal cancels out the addition
            if (this.devices.removedIds.contains(searchCriteria.id)) {
                this.devices.removedIds.remove(searchCriteria.id);
            } else {
                this.devices.added.add(searchCriteria);
            }
        }
        // Returns true only for the first merge after a drain, because drain sets the flag and
        // this clears it; construction and reset leave it false.
        if (this.changed) {
            this.changed = false;
            return true;
        }
        return false;
    }

    public synchronized void reset() {
        this.devices = new DeviceChanges();
        this.changed = false;
    }

    public synchronized DeviceChanges drain() {
        DeviceChanges deviceChanges;
        deviceChanges = this.devices;
        this.devices = new DeviceChanges();
        this.changed = true;
        return deviceChanges;
    }
}
