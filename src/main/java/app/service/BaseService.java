package app.service;

import app.discovery.rpc.SearchCriteria;

/**
 * core.BaseService under its other names: getDeviceFactory is getRemoteAdapter, self getBinder,
 * getSelfDevice getSystemDescription, start startDiscovery and stop shutdown.
 */
public abstract class BaseService extends core.BaseService {
    public abstract ie.i_2 getDeviceFactory();

    public abstract Object self();

    public abstract SearchCriteria getSelfDevice();

    public abstract void start();

    public abstract void stop();

    /**
     * Each core.BaseService method only forwards to the abstract one under its other name, so
     * subclasses implement those alone.
     */
    @Override
    public ie.i_2 getRemoteAdapter() {
        return getDeviceFactory();
    }

    @Override
    public Object getBinder() {
        return self();
    }

    @Override
    public SearchCriteria getSystemDescription() {
        return getSelfDevice();
    }

    @Override
    public void startDiscovery() {
        start();
    }

    @Override
    public void shutdown() {
        stop();
    }
}
