package app.control;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS context for the TV's own websocket: the TV presents a self-signed certificate, which
 * no authority vouches for, so this context accepts the certificate the TV presents.
 */
public class SslContextProvider {

    /**
     * protocol goes to SSLContext.getInstance unchanged; a name no installed provider offers
     * throws NoSuchAlgorithmException, which is a GeneralSecurityException.
     */
    public static SSLContext get(String protocol) throws GeneralSecurityException {
        TrustManager trustTv = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };

        SSLContext context = SSLContext.getInstance(protocol);
        // Null key managers and a null random source leave both to the installed providers'
        // defaults.
        context.init(null, new TrustManager[] {trustTv}, null);
        return context;
    }
}
