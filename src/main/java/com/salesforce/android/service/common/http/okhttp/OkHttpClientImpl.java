/*
 * Adapts an okhttp client and its builder to the HttpClient and HttpClientBuilder interfaces.
 * Every accessor reads the matching setting from the wrapped client, and newCall converts the
 * request to okhttp form and wraps the resulting call. The Builder collects settings on an okhttp
 * builder and wraps a fresh client on each build; newBuilder seeds such a builder from an existing
 * client so it can be changed without touching the original.
 */
package com.salesforce.android.service.common.http.okhttp;

import com.salesforce.android.service.common.http.HttpCall;
import com.salesforce.android.service.common.http.HttpClient;
import com.salesforce.android.service.common.http.HttpClientBuilder;
import com.salesforce.android.service.common.http.HttpRequest;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.CertificatePinner;

/**
 * Wrapper for an okhttp Client
 */
public class OkHttpClientImpl implements HttpClient {

    /**
     * Protected so subclasses can reach the underlying okhttp client; it is set once in the
     * constructor.
     */
    protected final OkHttpClient client;

    OkHttpClientImpl(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Starts from okhttp's default settings; callers outside the package use this or wrap, since
     * the constructor is package-private.
     */
    public static HttpClientBuilder createBuilder() {
        return new Builder();
    }

    public static HttpClient wrap(OkHttpClient client) {
        return new OkHttpClientImpl(client);
    }

    @Override
    public HttpCall newCall(HttpRequest request) {
        // The request is converted with toOkHttpRequest on every call, and each returned HttpCall
        // wraps a new okhttp Call that can run only once.
        return OkHttpCall.wrap(client.newCall(request.toOkHttpRequest()));
    }

    /**
     * okhttp reports timeouts in milliseconds, with zero meaning no timeout; the same holds for
     * the read and write timeouts below.
     */
    @Override
    public int connectTimeoutMillis() {
        return client.connectTimeoutMillis();
    }

    @Override
    public List<Interceptor> interceptors() {
        // Returns the client's application interceptors; okhttp hands back an unmodifiable list,
        // so changes go through newBuilder and addInterceptor.
        return client.interceptors();
    }

    @Override
    public okhttp3.Cache cache() {
        return client.cache();
    }

    @Override
    public SSLSocketFactory sslSocketFactory() {
        return client.sslSocketFactory();
    }

    @Override
    public Proxy proxy() {
        return client.proxy();
    }

    @Override
    public boolean followRedirects() {
        return client.followRedirects();
    }

    @Override
    public int readTimeoutMillis() {
        return client.readTimeoutMillis();
    }

    @Override
    public List<Interceptor> networkInterceptors() {
        return client.networkInterceptors();
    }

    @Override
    public int writeTimeoutMillis() {
        return client.writeTimeoutMillis();
    }

    @Override
    public boolean followSslRedirects() {
        return client.followSslRedirects();
    }

    @Override
    public List<Protocol> protocols() {
        return client.protocols();
    }

    @Override
    public okhttp3.CookieJar cookieJar() {
        return client.cookieJar();
    }

    @Override
    public SocketFactory socketFactory() {
        return client.socketFactory();
    }

    @Override
    public List<okhttp3.ConnectionSpec> connectionSpecs() {
        return client.connectionSpecs();
    }

    @Override
    public Dispatcher dispatcher() {
        return client.dispatcher();
    }

    @Override
    public ProxySelector proxySelector() {
        return client.proxySelector();
    }

    @Override
    public HostnameVerifier hostnameVerifier() {
        return client.hostnameVerifier();
    }

    @Override
    public boolean retryOnConnectionFailure() {
        return client.retryOnConnectionFailure();
    }

    @Override
    public okhttp3.Authenticator proxyAuthenticator() {
        return client.proxyAuthenticator();
    }

    @Override
    public okhttp3.Authenticator authenticator() {
        return client.authenticator();
    }

    @Override
    public HttpClientBuilder newBuilder() {
        // The builder copies this client's settings, and okhttp lets the clients built from it
        // share the same connection pool and dispatcher.
        return new Builder(this);
    }

    @Override
    public Dns dns() {
        return client.dns();
    }

    @Override
    public CertificatePinner certificatePinner() {
        return client.certificatePinner();
    }

    @Override
    public okhttp3.ConnectionPool connectionPool() {
        return client.connectionPool();
    }

    public static class Builder implements HttpClientBuilder {
        protected final OkHttpClient.Builder builder;

        public Builder() {
            builder = new OkHttpClient.Builder();
        }

        protected Builder(OkHttpClientImpl client) {
            // Copying through okhttp's newBuilder leaves the wrapped client as it was; later
            // setter calls affect only clients built from this builder.
            builder = client.client.newBuilder();
        }

        @Override
        public HttpClientBuilder sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            // Both values go to okhttp together, which uses the trust manager alongside the socket
            // factory for TLS connections.
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            return this;
        }

        @Override
        public HttpClientBuilder socketFactory(SocketFactory socketFactory) {
            builder.socketFactory(socketFactory);
            return this;
        }

        @Override
        public HttpClientBuilder followSslRedirects(boolean followSslRedirects) {
            // Only takes effect while followRedirects is true; it allows redirects that switch
            // between https and http.
            builder.followSslRedirects(followSslRedirects);
            return this;
        }

        @Override
        public HttpClientBuilder readTimeout(long timeout, TimeUnit unit) {
            // okhttp converts the value with its unit and throws IllegalArgumentException for a
            // negative value; zero disables the timeout. Connect and write timeouts below follow
            // the same rule.
            builder.readTimeout(timeout, unit);
            return this;
        }

        @Override
        public HttpClientBuilder addNetworkInterceptor(Interceptor interceptor) {
            // Network interceptors run for each network exchange, including redirects and retries,
            // and are skipped when a response comes from the cache.
            builder.addNetworkInterceptor(interceptor);
            return this;
        }

        @Override
        public List<Interceptor> interceptors() {
            // Unlike the client accessor, this is okhttp's live builder list, so adding to or
            // removing from it changes the interceptors of clients built later.
            return builder.interceptors();
        }

        @Override
        public HttpClientBuilder retryOnConnectionFailure(boolean retryOnConnectionFailure) {
            builder.retryOnConnectionFailure(retryOnConnectionFailure);
            return this;
        }

        @Override
        public HttpClientBuilder protocols(List<Protocol> protocols) {
            builder.protocols(protocols);
            return this;
        }

        @Override
        public HttpClientBuilder cookieJar(okhttp3.CookieJar cookieJar) {
            builder.cookieJar(cookieJar);
            return this;
        }

        @Override
        public HttpClientBuilder proxyAuthenticator(okhttp3.Authenticator proxyAuthenticator) {
            builder.proxyAuthenticator(proxyAuthenticator);
            return this;
        }

        @Override
        public HttpClientBuilder connectionSpecs(List<okhttp3.ConnectionSpec> connectionSpecs) {
            builder.connectionSpecs(connectionSpecs);
            return this;
        }

        @Override
        public HttpClientBuilder connectTimeout(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        @Override
        public List<Interceptor> networkInterceptors() {
            return builder.networkInterceptors();
        }

        @Override
        public HttpClientBuilder addInterceptor(Interceptor interceptor) {
            // Application interceptors run once per call, before okhttp's own redirect and cache
            // handling.
            builder.addInterceptor(interceptor);
            return this;
        }

        @Override
        public HttpClientBuilder proxy(Proxy proxy) {
            builder.proxy(proxy);
            return this;
        }

        @Override
        public HttpClientBuilder authenticator(okhttp3.Authenticator authenticator) {
            builder.authenticator(authenticator);
            return this;
        }

        @Override
        public HttpClientBuilder dns(Dns dns) {
            builder.dns(dns);
            return this;
        }

        @Override
        public HttpClientBuilder certificatePinner(CertificatePinner certificatePinner) {
            builder.certificatePinner(certificatePinner);
            return this;
        }

        @Override
        public HttpClientBuilder proxySelector(ProxySelector proxySelector) {
            // okhttp consults the selector only when no explicit proxy has been set with proxy.
            builder.proxySelector(proxySelector);
            return this;
        }

        @Override
        public HttpClientBuilder cache2(okhttp3.Cache cache) {
            // Sets the okhttp response cache that the built client reads and writes.
            builder.cache(cache);
            return this;
        }

        @Override
        public HttpClientBuilder followRedirects(boolean followRedirects) {
            builder.followRedirects(followRedirects);
            return this;
        }

        @Override
        public HttpClientBuilder connectionPool(okhttp3.ConnectionPool connectionPool) {
            builder.connectionPool(connectionPool);
            return this;
        }

        @Override
        public HttpClientBuilder dispatcher(Dispatcher dispatcher) {
            // The dispatcher decides how many enqueued calls run at once and on which executor.
            builder.dispatcher(dispatcher);
            return this;
        }

        @Override
        public HttpClientBuilder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            builder.hostnameVerifier(hostnameVerifier);
            return this;
        }

        @Override
        public HttpClientBuilder writeTimeout(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        @Override
        public HttpClient build() {
            // Each build creates an independent okhttp client from the current settings, so the
            // builder can be reused and changed afterward.
            return new OkHttpClientImpl(builder.build());
        }
    }
}
