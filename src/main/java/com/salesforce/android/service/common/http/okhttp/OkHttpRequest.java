/*
 * Adapts an OkHttp Request to the library's HttpRequest interface, and a nested builder does the
 * same for Request.Builder. Every read method forwards to the wrapped Request, while body() and
 * url() wrap OkHttp's results in the library's own body and URL types. The builder passes each
 * setter to an OkHttp Request.Builder and returns itself for chaining. Setters that take an
 * HttpRequestBody first unwrap it through toOkHttpRequestBody(). build() turns the builder's state
 * into a new immutable Request, and toBuilder() starts from a copy of an existing request, so
 * edits never reach the original.
 */
package com.salesforce.android.service.common.http.okhttp;

import com.salesforce.android.service.common.http.HttpRequest;
import com.salesforce.android.service.common.http.HttpRequestBody;
import com.salesforce.android.service.common.http.HttpRequestBuilder;
import com.salesforce.android.service.common.http.HttpUrl;

import java.net.URL;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpRequest implements HttpRequest {

    /**
     * Starts an empty builder. A URL must be set before build(), because OkHttp's
     * Request.Builder.build() throws IllegalStateException without one.
     */
    public static HttpRequestBuilder newBuilder() {
        return new OkHttpRequestBuilder();
    }

    /**
     * Wraps an existing OkHttp request as it is, as OkHttpResponse.request() does for the request
     * attached to a response.
     */
    public static HttpRequest wrap(Request request) {
        return new OkHttpRequest(request);
    }

    /**
     * The OkHttp request that every accessor below delegates to.
     */
    protected Request request;

    OkHttpRequest(OkHttpRequestBuilder builder) {
        // Calls build() on the shared builder, so one builder can produce several independent
        // requests, each taken from the builder's state at that moment.
        this.request = builder.builder.build();
    }

    OkHttpRequest(Request request) {
        this.request = request;
    }

    @Override
    public String header(String name) {
        return request.header(name);
    }

    @Override
    public List<String> headers(String name) {
        return request.headers(name);
    }

    @Override
    public Headers headers() {
        return request.headers();
    }

    @Override
    public boolean isHttps() {
        return request.isHttps();
    }

    /**
     * Request.newBuilder() copies the request's fields, so changes on the returned builder produce
     * a new request and leave this one unchanged.
     */
    @Override
    public OkHttpRequestBuilder toBuilder() {
        return new OkHttpRequestBuilder(this);
    }

    @Override
    public String method() {
        return request.method();
    }

    /**
     * A request without a body, such as a GET, yields a wrapper around null. A new wrapper is
     * created on every call.
     */
    @Override
    public HttpRequestBody body() {
        return OkHttpRequestBody.wrap(request.body());
    }

    @Override
    public HttpUrl url() {
        return OkHttpUrl.wrap(request.url());
    }

    @Override
    public CacheControl cacheControl() {
        return request.cacheControl();
    }

    @Override
    public String toString() {
        return request.toString();
    }

    @Override
    public Object tag() {
        return request.tag();
    }

    /**
     * Gives callers the underlying OkHttp request so they can use it with OkHttp APIs directly.
     */
    @Override
    public Request toOkHttpRequest() {
        return request;
    }

    public static class OkHttpRequestBuilder implements HttpRequestBuilder {
        /**
         * Holds all the state being set. Each setter changes it in place, so call order matters
         * when two setters touch the same field: header() replaces earlier values for a name,
         * while addHeader() appends another value.
         */
        protected final Request.Builder builder;

        public OkHttpRequestBuilder() {
            this.builder = new Request.Builder();
        }

        protected OkHttpRequestBuilder(OkHttpRequest request) {
            this.builder = request.request.newBuilder();
        }

        @Override
        public HttpRequestBuilder put(RequestBody body) {
            builder.put(body);
            return this;
        }

        @Override
        public HttpRequestBuilder method(String method, HttpRequestBody body) {
            // body must be non-null here because it is dereferenced to unwrap it. OkHttp then
            // checks that the method and body agree, for example rejecting a POST without a body
            // or a GET with one.
            builder.method(method, body.toOkHttpRequestBody());
            return this;
        }

        @Override
        public HttpRequestBuilder delete(HttpRequestBody body) {
            builder.delete(body.toOkHttpRequestBody());
            return this;
        }

        @Override
        public HttpRequestBuilder url(HttpUrl url) {
            builder.url(url.getUrl());
            return this;
        }

        @Override
        public HttpRequestBuilder post(RequestBody body) {
            builder.post(body);
            return this;
        }

        @Override
        public HttpRequestBuilder headers(Headers headers) {
            builder.headers(headers);
            return this;
        }

        @Override
        public HttpRequestBuilder post(HttpRequestBody body) {
            // Same as the RequestBody overload after unwrapping. A null HttpRequestBody cannot be
            // passed to this overload or to the other HttpRequestBody overloads.
            builder.post(body.toOkHttpRequestBody());
            return this;
        }

        @Override
        public HttpRequestBuilder url(okhttp3.HttpUrl url) {
            builder.url(url);
            return this;
        }

        @Override
        public HttpRequestBuilder method(String method, RequestBody body) {
            builder.method(method, body);
            return this;
        }

        @Override
        public HttpRequestBuilder patch(RequestBody body) {
            builder.patch(body);
            return this;
        }

        @Override
        public HttpRequestBuilder tag(Object tag) {
            builder.tag(tag);
            return this;
        }

        @Override
        public HttpRequestBuilder put(HttpRequestBody body) {
            builder.put(body.toOkHttpRequestBody());
            return this;
        }

        @Override
        public HttpRequestBuilder delete(RequestBody body) {
            builder.delete(body);
            return this;
        }

        @Override
        public HttpRequestBuilder head() {
            builder.head();
            return this;
        }

        @Override
        public HttpRequestBuilder cacheControl(CacheControl cacheControl) {
            builder.cacheControl(cacheControl);
            return this;
        }

        @Override
        public HttpRequestBuilder delete() {
            // OkHttp's no-argument delete() sends an empty body.
            builder.delete();
            return this;
        }

        @Override
        public HttpRequestBuilder addHeader(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }


        @Override
        public HttpRequest build() {
            // Each call builds a new OkHttpRequest from the builder's current state, and the
            // builder stays usable afterwards.
            return new OkHttpRequest(this);
        }

        @Override
        public HttpRequestBuilder get() {
            builder.get();
            return this;
        }

        @Override
        public HttpRequestBuilder header(String name, String value) {
            builder.header(name, value);
            return this;
        }

        @Override
        public HttpRequestBuilder url(URL url) {
            builder.url(url);
            return this;
        }

        @Override
        public HttpRequestBuilder removeHeader(String name) {
            builder.removeHeader(name);
            return this;
        }

        @Override
        public HttpRequestBuilder url(String url) {
            builder.url(url);
            return this;
        }

        @Override
        public HttpRequestBuilder patch(HttpRequestBody body) {
            builder.patch(body.toOkHttpRequestBody());
            return this;
        }
    }
}
