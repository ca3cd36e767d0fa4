/*
 * Adapts an OkHttp ResponseBody to the library's HttpResponseBody by forwarding every call to it.
 * The streams, source(), bytes() and string() all read one shared one-shot source, so use only one
 * way of reading and close the body afterwards.
 */
package com.salesforce.android.service.common.http.okhttp;

import com.salesforce.android.service.common.http.HttpResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public class OkHttpResponseBody implements HttpResponseBody {
    public static HttpResponseBody wrap(ResponseBody responseBody) {
        return new OkHttpResponseBody(responseBody);
    }

    private final ResponseBody delegate;

    OkHttpResponseBody(ResponseBody responseBody) {
        this.delegate = responseBody;
    }

    @Override
    public InputStream byteStream() {
        return delegate.byteStream();
    }

    @Override
    public Reader charStream() {
        return delegate.charStream();
    }

    @Override
    public BufferedSource source() {
        return delegate.source();
    }

    @Override
    public byte[] bytes() throws IOException {
        return delegate.bytes();
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public String string() throws IOException {
        return delegate.string();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        // Returns -1 when the length is unknown, for example with chunked transfer encoding.
        return delegate.contentLength();
    }
}
