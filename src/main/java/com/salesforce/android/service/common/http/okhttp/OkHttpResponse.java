/*
 * Adapts an OkHttp Response to the library's HttpResponse interface by forwarding each call to the
 * wrapped response. Results that are themselves responses, bodies or requests are wrapped again in
 * the library's types on each call. OkHttp types such as Headers, Challenge and Handshake pass
 * through unchanged. The cache, prior and network responses are checked for null first, so a
 * missing one stays null rather than becoming a wrapper around null.
 */
package com.salesforce.android.service.common.http.okhttp;

import com.salesforce.android.service.common.http.HttpRequest;
import com.salesforce.android.service.common.http.HttpResponse;
import com.salesforce.android.service.common.http.HttpResponseBody;

import java.io.IOException;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.Challenge;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Response;

/**
 * Used to wrap a Response from OkHttp.
 */
public class OkHttpResponse implements HttpResponse {

    public static HttpResponse wrap(Response response) {
        return new OkHttpResponse(response);
    }

    private final Response delegate;

    OkHttpResponse(Response delegate) {
        this.delegate = delegate;
    }

    @Override
    public HttpResponse cacheResponse() {
        // Returns null when there is no cached response.
        Response cached = delegate.cacheResponse();
        return cached == null ? null : wrap(cached);
    }

    @Override
    public HttpResponseBody peekBody(long byteCount) throws IOException {
        // OkHttp reads up to byteCount bytes into a separate copy without consuming the main body,
        // so body() can still be read afterwards. A larger byteCount keeps more bytes in memory.
        return OkHttpResponseBody.wrap(delegate.peekBody(byteCount));
    }

    @Override
    public List<Challenge> challenges() {
        return delegate.challenges();
    }

    @Override
    public long receivedResponseAtMillis() {
        return delegate.receivedResponseAtMillis();
    }

    @Override
    public String header(String name) {
        return delegate.header(name);
    }

    @Override
    public int code() {
        return delegate.code();
    }

    @Override
    public List<String> headers(String name) {
        return delegate.headers(name);
    }

    @Override
    public Headers headers() {
        return delegate.headers();
    }

    @Override
    public HttpResponse priorResponse() {
        // Returns null when there is no prior response.
        Response prior = delegate.priorResponse();
        return prior == null ? null : wrap(prior);
    }

    @Override
    public long sentRequestAtMillis() {
        return delegate.sentRequestAtMillis();
    }

    @Override
    public boolean isRedirect() {
        return delegate.isRedirect();
    }

    @Override
    public Protocol protocol() {
        return delegate.protocol();
    }

    @Override
    public void close() {
        // Closes the response body and releases its connection. Closing ends reads through any
        // wrapper returned by body(), because they all share that body.
        delegate.close();
    }

    @Override
    public String message() {
        return delegate.message();
    }

    @Override
    public boolean isSuccessful() {
        return delegate.isSuccessful();
    }

    @Override
    public HttpRequest request() {
        return OkHttpRequest.wrap(delegate.request());
    }

    @Override
    public String header(String name, String defaultValue) {
        return delegate.header(name, defaultValue);
    }

    @Override
    public HttpResponseBody body() {
        // The body is one-shot: each call makes a new wrapper, but all of them read the same
        // OkHttp stream, which can be consumed only once. For responses returned by
        // cacheResponse(), priorResponse() or networkResponse(), OkHttp's body is null.
        return OkHttpResponseBody.wrap(delegate.body());
    }

    @Override
    public Handshake handshake() {
        return delegate.handshake();
    }

    @Override
    public CacheControl cacheControl() {
        return delegate.cacheControl();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    @Override
    public HttpResponse networkResponse() {
        // Returns null when there is no network response.
        Response network = delegate.networkResponse();
        return network == null ? null : wrap(network);
    }

}
