/*
 * Provides one lazily built Picasso whose https connections use an SSLContext with a trust manager
 * whose checks never throw, and a hostname verifier that accepts every host.
 */
package com.quaneza.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/** One Picasso that also loads images from https hosts whose certificates it cannot check. */
public class PicassoTrustAll {
    private static Picasso sPicasso;

    public static synchronized Picasso getInstance(Context context) {
        // The instance is built on the first call only. The method is synchronized so concurrent
        // first calls share one instance.
        if (sPicasso == null) {
            final SSLSocketFactory factory = trustAll();
            // The application context keeps the Picasso instance from holding on to an Activity.
            sPicasso = new Picasso.Builder(context.getApplicationContext()).downloader(new UrlConnectionDownloader(context) {
                @Override
                protected HttpURLConnection openConnection(Uri uri) throws IOException {
                    HttpURLConnection connection = super.openConnection(uri);
                    // Only https connections are changed. If trustAll returned null, they keep the
                    // default socket factory.
                    if (connection instanceof HttpsURLConnection && factory != null) {
                        ((HttpsURLConnection) connection).setSSLSocketFactory(factory);
                        ((HttpsURLConnection) connection).setHostnameVerifier((host, session) -> true);
                    }
                    return connection;
                }
            }).build();
        }
        return sPicasso;
    }

    @SuppressLint("TrustAllX509TrustManager")
    private static SSLSocketFactory trustAll() {
        try {
            SSLContext ssl = SSLContext.getInstance("TLS");
            // Both check methods return without throwing, so no certificate chain is rejected, and
            // the list of accepted issuers is empty.
            ssl.init(null, new TrustManager[]{new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) { }

                public void checkServerTrusted(X509Certificate[] chain, String authType) { }

                public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
            }}, null);
            return ssl.getSocketFactory();
        } catch (Exception e) {
            // If the TLS context cannot be created, null leaves connections on their default
            // handling.
            return null;
        }
    }
}
