package lg.connectsdk.service.command;

/**
 * The failure that an ErrorListener is told of.
 */
public class ServiceCommandError extends Exception {
    /**
     * A checked exception carrying only a message.
     */
    public ServiceCommandError(String message) {
        super(message);
    }
}
