package lg.connectsdk.service.capability.listeners;

import lg.connectsdk.service.command.ServiceCommandError;

/**
 * ResponseListener extends this, so every response callback must also implement onError.
 */
public interface ErrorListener {
	
	/**
	 * Fired if the object action encounters any failure during execution
	 * 
	 * @param error An object describing the reason of the failure
	 */
	public void onError(ServiceCommandError error);
	
	
}
