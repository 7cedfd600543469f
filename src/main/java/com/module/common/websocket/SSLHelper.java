/*
 * Builds a TLS SSLContext from the default TrustManagerFactory and returns its socket factory
 * along with the first trust manager.
 */
package com.module.common.websocket;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The socket factory and trust manager handed to OkHttp builders, backed by the platform's
 * trusted certificates.
 */
public class SSLHelper {

    public static SSLParams getSslSocketFactory() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore initialises the factory with the platform's default trusted
            // certificates.
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers, so no client certificate is offered; a null random source lets the
            // provider choose one.
            sslContext.init(null, trustManagers, null);
            SSLParams params = new SSLParams();
            params.sSLSocketFactory = sslContext.getSocketFactory();
            params.trustManager = (X509TrustManager) trustManagers[0];
            return params;
        } catch (GeneralSecurityException e) {
            // Missing algorithms or init failures are rethrown unchecked, so callers need no try
            // block.
            throw new IllegalStateException(e);
        }
    }

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }
}
