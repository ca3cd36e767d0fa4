package com.salesforce.android.service.common.http;

import java.nio.charset.Charset;

import okhttp3.MediaType;

/**
 * A content type, such as {@code application/json; charset=utf-8}.
 */
public interface HttpMediaType {
    Charset charset();

    Charset charsetOrDefault(Charset fallback);

    String type();

    String subtype();

    MediaType unwrap();
}
