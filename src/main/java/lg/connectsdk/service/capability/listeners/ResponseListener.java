package lg.connectsdk.service.capability.listeners;

/** Many capability method calls have the possibility to return relevant information as a success result. When that is the case, success callbacks for those calls will have a single object, `responseObject`, that will have the relevant information for the result of the action. If there is no relevant information to return for a success result, then the `responseObject` will be `null`. */
public interface ResponseListener <T> extends ErrorListener {
	
	/**
	 * Fired if the object action is successfully executed
	 * 
	 * @param object A generic object to be used by subclasses (may be null, if there is no information returned for the action)
	 */
	public void onSuccess(T object);

}
