/*
 * Collects the settings of an HttpClient in OkHttp's own types: timeouts, proxies, cookies, cache,
 * DNS, sockets and TLS, authentication, connection pooling, redirects, retries, dispatching,
 * protocols and interceptors. The setters come first, in any order, and build() then turns them
 * into the client.
 */
package com.salesforce.android.service.common.http;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.Protocol;

/**
 * Builds an {@link HttpClient}; every setter returns the builder for chaining.
 */
public interface HttpClientBuilder {
    /**
     * Each timeout is a count paired with its TimeUnit, for example connectTimeout(30,
     * TimeUnit.SECONDS), so the same span can be given in whatever unit suits the caller.
     */
    HttpClientBuilder connectTimeout(long timeout, TimeUnit unit);

    HttpClientBuilder readTimeout(long timeout, TimeUnit unit);

    HttpClientBuilder writeTimeout(long timeout, TimeUnit unit);

    HttpClientBuilder proxy(Proxy proxy);

    HttpClientBuilder proxySelector(ProxySelector proxySelector);

    HttpClientBuilder cookieJar(CookieJar cookieJar);

    HttpClientBuilder cache2(Cache cache);

    HttpClientBuilder dns(Dns dns);

    HttpClientBuilder socketFactory(SocketFactory socketFactory);

    /**
     * The X509TrustManager is taken in the same call as the SSLSocketFactory, so the two are
     * always set together.
     */
    HttpClientBuilder sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager);

    HttpClientBuilder hostnameVerifier(HostnameVerifier hostnameVerifier);

    HttpClientBuilder certificatePinner(CertificatePinner certificatePinner);

    HttpClientBuilder authenticator(Authenticator authenticator);

    HttpClientBuilder proxyAuthenticator(Authenticator proxyAuthenticator);

    HttpClientBuilder connectionPool(ConnectionPool connectionPool);

    HttpClientBuilder followSslRedirects(boolean followSslRedirects);

    HttpClientBuilder followRedirects(boolean followRedirects);

    HttpClientBuilder retryOnConnectionFailure(boolean retryOnConnectionFailure);

    HttpClientBuilder dispatcher(Dispatcher dispatcher);

    HttpClientBuilder protocols(List<Protocol> protocols);

    HttpClientBuilder connectionSpecs(List<ConnectionSpec> connectionSpecs);

    /**
     * Unlike the setters, interceptors() and networkInterceptors() return a list rather than the
     * builder, so they end a chain. addInterceptor and addNetworkInterceptor keep the two kinds of
     * interceptor in separate lists.
     */
    List<Interceptor> interceptors();

    HttpClientBuilder addInterceptor(Interceptor interceptor);

    List<Interceptor> networkInterceptors();

    HttpClientBuilder addNetworkInterceptor(Interceptor interceptor);

    HttpClient build();
}
