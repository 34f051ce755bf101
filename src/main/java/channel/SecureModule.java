package channel;

import transport.Transport;

/**
 * The platform's module for secure links; a platform has it when AppRuntime holds one. It wraps a
 * plain transport with authentication and encryption (the other arguments are its options).
 */
public interface SecureModule {
    /**
     * Returns the protected transport to use in place of the plain one passed in.
     */
    Transport wrapTransport(Transport transport, Object a, Object b, Object c, Object d, Object e, Object f,
            Object g, int flags, Object h, Object i, Object j);
}
