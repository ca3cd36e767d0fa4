/*
 * Builds a multipart request body: each builder call adds a part or sets the type on an okhttp
 * MultipartBody builder, and build wraps the result first for upload progress and then as an
 * OkHttpRequestBody.
 */
package com.salesforce.android.service.common.http.okhttp;

import com.salesforce.android.service.common.http.HttpMediaType;
import com.salesforce.android.service.common.http.HttpMultipartBodyBuilder;
import com.salesforce.android.service.common.http.HttpRequestBody;

import okhttp3.Headers;
import okhttp3.MultipartBody;

public class OkHttpHeaders {
    public static class Builder implements HttpMultipartBodyBuilder {
        private MultipartBody.Builder builder = new MultipartBody.Builder();

        @Override
        public Builder addHeader(String name, String value) {
            builder.addFormDataPart(name, value);
            return this;
        }

        @Override
        public Builder method(String method, String url, HttpRequestBody body) {
            builder.addFormDataPart(method, url, body.toOkHttpRequestBody());
            return this;
        }

        @Override
        public Builder post(HttpRequestBody body) {
            builder.addPart(body.toOkHttpRequestBody());
            return this;
        }

        @Override
        public Builder put(Headers method, HttpRequestBody body) {
            builder.addPart(method, body.toOkHttpRequestBody());
            return this;
        }

        @Override
        public Builder contentType(HttpMediaType contentType) {
            // okhttp accepts only a type whose major type is multipart and throws
            // IllegalArgumentException otherwise; without this call the body is multipart/mixed.
            builder.setType(contentType.unwrap());
            return this;
        }

        @Override
        public OkHttpRequestBody build() {
            // okhttp throws IllegalStateException here when no part has been added.
            return OkHttpRequestBody.wrap(ProgressRequestBody.wrap(builder.build()));
        }
    }
}
