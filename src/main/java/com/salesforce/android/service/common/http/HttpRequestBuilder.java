/*
 * Assembles a request from a url and then headers, cache control, a method with its body and a
 * tag, after which build() makes the HttpRequest. The url can come from a string, a java.net.URL,
 * this package's HttpUrl or OkHttp's HttpUrl.
 */
package com.salesforce.android.service.common.http;

import java.net.URL;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.RequestBody;

/**
 * Builds an {@link HttpRequest}; every setter returns the builder for chaining.
 */
public interface HttpRequestBuilder {
    HttpRequestBuilder url(String url);

    HttpRequestBuilder url(URL url);

    HttpRequestBuilder url(HttpUrl url);

    HttpRequestBuilder url(okhttp3.HttpUrl url);

    HttpRequestBuilder header(String name, String value);

    HttpRequestBuilder addHeader(String name, String value);

    HttpRequestBuilder removeHeader(String name);

    HttpRequestBuilder headers(Headers headers);

    HttpRequestBuilder cacheControl(CacheControl cacheControl);

    HttpRequestBuilder get();

    HttpRequestBuilder head();

    /**
     * Each method that takes a body has two overloads, one for OkHttp's RequestBody and one for
     * this package's HttpRequestBody, so callers can pass whichever they hold.
     */
    HttpRequestBuilder post(RequestBody body);

    HttpRequestBuilder post(HttpRequestBody body);

    HttpRequestBuilder delete();

    HttpRequestBuilder delete(RequestBody body);

    HttpRequestBuilder delete(HttpRequestBody body);

    HttpRequestBuilder put(RequestBody body);

    HttpRequestBuilder put(HttpRequestBody body);

    HttpRequestBuilder patch(RequestBody body);

    HttpRequestBuilder patch(HttpRequestBody body);

    HttpRequestBuilder method(String method, RequestBody body);

    HttpRequestBuilder method(String method, HttpRequestBody body);

    HttpRequestBuilder tag(Object tag);

    HttpRequest build();
}
