package castimpl;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.CastDevice;

/**
 * The cast service of Play services, which holds the connection to a cast receiver: what the cast
 * client asks of it. The service answers through the CastServiceListener it was given; a request
 * that carries a request id is answered with onRequestResult for that id.
 */
public interface CastService extends IInterface {
    /**
     * The action the service is bound by, and its interface's descriptor on the binder.
     */
    String DESCRIPTOR = "castimpl.CastService";

    /**
     * Registers the listener and connects to the device; answered with onConnectionResult.
     */
    void connect(CastDevice device, CastServiceListener listener) throws RemoteException;

    /**
     * Registers another listener; answered with onConnectionResult for the device connection.
     */
    void registerCallback(CastServiceListener listener) throws RemoteException;

    /**
     * After this call the listener hears nothing more from the service.
     */
    void unregisterCallback(CastServiceListener listener) throws RemoteException;

    /**
     * Closes the device connection; on unbinding, this is called after unregisterCallback.
     */
    void disconnect() throws RemoteException;

    /**
     * On success, onApplicationConnected is told before onRequestResult.
     */
    void launchApplication(long requestId, String applicationId, castdata.LaunchOptions options) throws RemoteException;

    /**
     * Joins the running application; a null application or session id matches any.
     */
    void joinApplication(long requestId, String applicationId, String sessionId, castdata.JoinOptions options) throws RemoteException;

    /**
     * On success, the cast client clears its application.
     */
    void leaveApplication(long requestId) throws RemoteException;

    /**
     * Stops the running application; a null session id stops whichever runs.
     */
    void stopApplication(long requestId, String sessionId) throws RemoteException;

    /**
     * Answered with onStatusChanged, not with a request result.
     */
    void requestStatus() throws RemoteException;

    /**
     * The volume runs from 0 to 1, the same scale onStatusChanged reports.
     */
    void setVolume(double volume) throws RemoteException;

    void setMute(boolean mute) throws RemoteException;

    /**
     * The result only says whether the message was sent; any reply comes through
     * onMessageReceived.
     */
    void sendMessage(long requestId, String namespace, String message) throws RemoteException;

    /**
     * The client hears the application's messages on this namespace from now on.
     */
    void registerNamespace(String namespace) throws RemoteException;

    void unregisterNamespace(String namespace) throws RemoteException;
}
