/*
 * Gives empty bodies to the DeviceListener callbacks listed here, so a subclass overrides only the
 * events it handles; being abstract, it is used only through subclasses.
 */
package app.registrar;

public abstract class ExplorerListenerAdapter implements DeviceListener {
    @Override
    public void onStarted() {
    }

    @Override
    public void onSearchStarted() {
    }

    @Override
    public void onStateChanged(boolean discoverable) {
    }

    @Override
    public void onSearchStopped() {
    }

    @Override
    public void onDevicesChanged(DeviceChanges deviceChanges, boolean force) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onStopped() {
    }
}
