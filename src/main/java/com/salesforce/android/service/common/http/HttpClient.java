/*
 * Describes a client that turns an HttpRequest into an HttpCall and reports its connection
 * settings in OkHttp types: timeouts, proxy, TLS, redirects, pooling and interceptors.
 */
package com.salesforce.android.service.common.http;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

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
 * Makes calls for requests and tells its settings.
 */
public interface HttpClient {
    /**
     * newCall only prepares a call. The request runs later, through HttpCall.execute or enqueue.
     */
    HttpCall newCall(HttpRequest request);

    /**
     * Every other method here only reads a setting, and none of them change one.
     */
    HttpClientBuilder newBuilder();

    int connectTimeoutMillis();

    int readTimeoutMillis();

    int writeTimeoutMillis();

    Proxy proxy();

    ProxySelector proxySelector();

    CookieJar cookieJar();

    Cache cache();

    Dns dns();

    SocketFactory socketFactory();

    SSLSocketFactory sslSocketFactory();

    HostnameVerifier hostnameVerifier();

    CertificatePinner certificatePinner();

    Authenticator authenticator();

    Authenticator proxyAuthenticator();

    ConnectionPool connectionPool();

    boolean followSslRedirects();

    boolean followRedirects();

    boolean retryOnConnectionFailure();

    Dispatcher dispatcher();

    List<Protocol> protocols();

    List<ConnectionSpec> connectionSpecs();

    List<Interceptor> interceptors();

    List<Interceptor> networkInterceptors();
}
