package core;

import app.discovery.rpc.SearchCriteria;

/**
 * A platform service served over Thrift: its processor (getRemoteAdapter), its description
 * (getSystemDescription, which gets the port it is served on), and its start and shutdown.
 * app.service.BaseService is the same type under its other names.
 */
public abstract class BaseService {
    public abstract Object getBinder();

    public abstract ie.i_2 getRemoteAdapter();

    public abstract SearchCriteria getSystemDescription();

    public abstract void startDiscovery();

    public abstract void shutdown();

    /**
     * Does nothing unless a service overrides it.
     */
    public void onAttach() {
    }

    /** The callback interfaces whose callbacks this service keeps. */
    protected Class<?>[] getCallbackInterfaces() {
        // Empty by default, so a service keeps no callbacks unless it lists their interfaces.
        return new Class<?>[0];
    }
}
