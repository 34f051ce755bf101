package castimpl;

/**
 * CLIENT_KEY is one shared object, and the client is looked up by this instance.
 */
public final class CastKeys {
    /**
     * Finds the cast client in an ApiClient that has Cast.API.
     */
    public static final api.Api.ClientKey<CastClientImpl> CLIENT_KEY = new api.Api.ClientKey<>();

    private CastKeys() {
    }
}
