/*
 * Declares steps that add headers, method-and-body parts and a content type to a multipart body.
 * build() returns it as an HttpRequestBody, the same type the request builders accept.
 */
package com.salesforce.android.service.common.http;

import okhttp3.Headers;

/**
 * Builds a multipart request body part by part.
 */
public interface HttpMultipartBodyBuilder {
    HttpMultipartBodyBuilder addHeader(String name, String value);

    HttpMultipartBodyBuilder method(String method, String url, HttpRequestBody body);

    HttpMultipartBodyBuilder post(HttpRequestBody body);

    HttpMultipartBodyBuilder put(Headers method, HttpRequestBody body);

    HttpMultipartBodyBuilder contentType(HttpMediaType contentType);

    HttpRequestBody build();
}
