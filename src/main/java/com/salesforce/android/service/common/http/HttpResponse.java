/*
 * Reads a received response: status code and message, headers, body, protocol, handshake, timings
 * and cache control. Through cacheResponse(), networkResponse() and priorResponse() it also leads
 * to the chain of responses behind it, each of which is itself an HttpResponse.
 */
package com.salesforce.android.service.common.http;

import java.io.IOException;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.Challenge;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Protocol;

/**
 * A server's answer to an {@link HttpRequest}.
 */
public interface HttpResponse {
    HttpResponse cacheResponse();

    HttpResponseBody peekBody(long byteCount) throws IOException;

    List<Challenge> challenges();

    long receivedResponseAtMillis();

    String header(String name);

    int code();

    List<String> headers(String name);

    Headers headers();

    HttpResponse priorResponse();

    long sentRequestAtMillis();

    boolean isRedirect();

    Protocol protocol();

    void close();

    String message();

    boolean isSuccessful();

    HttpRequest request();

    String header(String name, String defaultValue);

    /**
     * body() and peekBody both return this package's HttpResponseBody, so either is read through
     * the same type.
     */
    HttpResponseBody body();

    Handshake handshake();

    CacheControl cacheControl();

    HttpResponse networkResponse();
}
