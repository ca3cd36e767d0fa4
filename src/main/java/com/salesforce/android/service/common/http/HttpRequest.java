/*
 * Reads back a request's headers, one by one or all together, and its method, body, url, cache
 * control and tag. It leads back to a builder through toBuilder(), or on to OkHttp's Request
 * through toOkHttpRequest().
 */
package com.salesforce.android.service.common.http;

import java.util.List;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Request;

/**
 * An HTTP request: method, url, headers and body.
 */
public interface HttpRequest {
    String header(String name);

    List<String> headers(String name);

    Headers headers();

    boolean isHttps();

    HttpRequestBuilder toBuilder();

    String method();

    HttpRequestBody body();

    HttpUrl url();

    CacheControl cacheControl();

    Object tag();

    Request toOkHttpRequest();
}
