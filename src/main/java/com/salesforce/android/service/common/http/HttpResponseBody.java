package com.salesforce.android.service.common.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import okhttp3.MediaType;

import okio.BufferedSource;

/**
 * A response's body, read once as bytes, text or a stream.
 */
public interface HttpResponseBody {
    InputStream byteStream();

    Reader charStream();

    BufferedSource source();

    byte[] bytes() throws IOException;

    void close();

    String string() throws IOException;

    MediaType contentType();

    long contentLength();
}
