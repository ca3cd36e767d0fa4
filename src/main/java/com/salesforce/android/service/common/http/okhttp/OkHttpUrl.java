package com.salesforce.android.service.common.http.okhttp;

import androidx.annotation.NonNull;

import com.salesforce.android.service.common.http.HttpUrl;
import com.salesforce.android.service.common.http.HttpUrlBuilder;

import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Set;

/**
 * Wrapper for an okhttp Url
 */
public class OkHttpUrl implements HttpUrl {

    /**
     * Assigned only in the constructor.
     */
    private okhttp3.HttpUrl url;

    protected OkHttpUrl(okhttp3.HttpUrl url) {
        this.url = url;
    }

    public static OkHttpUrl wrap(okhttp3.HttpUrl url) {
        return new OkHttpUrl(url);
    }

    /**
     * A null from the library parse call becomes a null result, not a wrapper around null. Callers
     * must check for it.
     */
    public static OkHttpUrl parseOrNull(String string) {
        okhttp3.HttpUrl url = okhttp3.HttpUrl.J(string);
        return (url != null) ? wrap(url) : null;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.setEncodedQuery(scheme());
        builder.setHost(host());
        builder.setPassword(password());
        builder.setEncodedHost(encodedQuery());
        builder.setPort(port());
        builder.addPathSegmentList(pathSegments());
        builder.setUsername(encodedPassword());
        builder.setEncodedPath(encodedHost());
        return builder;
    }

    /**
     * An IllegalArgumentException here becomes a null result, so callers must check for null.
     */
    @Override
    public Builder resolve(@NonNull String value) {
        try {
            return new Builder(url.newBuilder(value));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public boolean isHttps() {
        return url.G();
    }

    @Override
    public String username() {
        return url.b0();
    }

    @Override
    public String pathSegment(int i) {
        return url.S(i);
    }

    @Override
    public String queryParameterName(int i) {
        return url.Q(i);
    }

    @Override
    public int port() {
        return url.N();
    }

    @Override
    public List<String> pathSegments() {
        return url.y();
    }

    /**
     * Passes the name straight to okhttp, with no decoding or lookup of its own.
     */
    @Override
    public List<String> queryParameterValues(String name) {
        return url.queryParameterValues(name);
    }

    @Override
    public String host() {
        return url.A();
    }

    @Override
    public String password() {
        return url.w();
    }

    @Override
    public String encodedQuery() {
        return url.F();
    }

    @Override
    public okhttp3.HttpUrl getUrl() {
        return url;
    }

    /**
     * Delegates to the wrapped url, so the text matches okhttp's form.
     */
    @Override
    public String toString() {
        return url.toString();
    }

    /**
     * Any HttpUrl compares equal when its underlying okhttp url is equal. This is not limited to
     * OkHttpUrl.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof HttpUrl) ? url.equals(((HttpUrl) o).getUrl()) : false;
    }

    /**
     * Matches equals, which also compares only the wrapped url.
     */
    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public URL toUrl() {
        return url.a0();
    }

    @Override
    public Set<String> queryParameterNames() {
        return url.R();
    }

    @Override
    public String queryParameter(String s) {
        // Passes the name straight to okhttp, with no decoding or lookup of its own.
        return url.queryParameter(s);
    }

    @Override
    public String encodedPath() {
        return url.x();
    }

    @Override
    public List<String> encodedPathSegments() {
        return url.L();
    }

    @Override
    public HttpUrl removeAllQueryParameters(String s) {
        return wrap(url.resolve(s));
    }

    @Override
    public String encodedHost() {
        return url.v();
    }

    @Override
    public String fragment() {
        return url.B();
    }

    @Override
    public String encodedFragment() {
        return url.O();
    }

    @Override
    public URI uri() {
        return url.Z();
    }

    @Override
    public String encodedPassword() {
        return url.z();
    }

    @Override
    public String scheme() {
        return url.X();
    }

    @Override
    public int querySize() {
        return url.M();
    }

    @Override
    public String query2() {
        return url.K();
    }

    @Override
    public int pathSize() {
        return url.U();
    }

    /**
     * Each setter changes the wrapped okhttp builder in place and returns this for chaining.
     */
    public static class Builder implements HttpUrlBuilder {

        private okhttp3.HttpUrl.Builder builder;

        public Builder() {
            builder = new okhttp3.HttpUrl.Builder();
        }

        /**
         * Wraps an existing okhttp builder instead of a fresh one. This is used by resolve.
         */
        Builder(@NonNull okhttp3.HttpUrl.Builder builder) {
            this.builder = builder;
        }

        @Override
        public HttpUrlBuilder setHost(String host) {
            builder.n(host);
            return this;
        }

        @Override
        public HttpUrlBuilder addQueryParameter(String name, String value) {
            builder.g(name, value);
            return this;
        }

        @Override
        public HttpUrlBuilder removePathSegment(String pathSegment) {
            builder.e(pathSegment);
            return this;
        }

        @Override
        public HttpUrlBuilder addPathSegment(String line) {
            builder.a(line);
            return this;
        }

        @Override
        public HttpUrlBuilder setUsername(String username) {
            builder.m(username);
            return this;
        }

        @Override
        public HttpUrlBuilder setFragment(String fragment) {
            builder.Y(fragment);
            return this;
        }

        @Override
        public HttpUrlBuilder setPassword(String password) {
            builder.k(password);
            return this;
        }

        /**
         * Each call wraps a new url, so the builder can go on being changed and built again.
         */
        @Override
        public HttpUrl build() {
            return OkHttpUrl.wrap(builder.h());
        }

        @Override
        public HttpUrlBuilder setQuery(String query) {
            builder.J(query);
            return this;
        }

        @Override
        public HttpUrlBuilder addEncodedQueryParameter(String name, String value) {
            builder.c(name, value);
            return this;
        }

        @Override
        public HttpUrlBuilder setPathSegment(int index, String pathSegment) {
            builder.U(index, pathSegment);
            return this;
        }

        @Override
        public HttpUrlBuilder setEncodedPassword(String password) {
            builder.d(password);
            return this;
        }

        @Override
        public HttpUrlBuilder addEncodedPathSegment(String encodedLine) {
            builder.j(encodedLine);
            return this;
        }

        @Override
        public HttpUrlBuilder setEncodedPathSegment(int index, String encodePathSegment) {
            builder.P(index, encodePathSegment);
            return this;
        }

        @Override
        public HttpUrlBuilder setEncodedUsername(String encodedUsername) {
            builder.I(encodedUsername);
            return this;
        }

        @Override
        public HttpUrlBuilder setEncodedQuery(String encodedQuery) {
            builder.M(encodedQuery);
            return this;
        }

        @Override
        public HttpUrlBuilder setEncodedFragment(String encodedFragment) {
            builder.o(encodedFragment);
            return this;
        }

        @Override
        public HttpUrlBuilder setEncodedQueryParameter(String encodedName, String encodedValue) {
            builder.R(encodedName, encodedValue);
            return this;
        }

        @Override
        public HttpUrlBuilder setPort(int port) {
            builder.D(port);
            return this;
        }

        @Override
        public HttpUrlBuilder setQueryParameter(String name, String value) {
            builder.W(name, value);
            return this;
        }

        @Override
        public HttpUrlBuilder parseUrl(String url) {
            // Returns a separate builder and leaves this one unchanged. Chaining on the result
            // does not affect this builder.
            return OkHttpUrl.wrap(okhttp3.HttpUrl.J(url)).newBuilder();
        }

        @Override
        public HttpUrlBuilder addPathSegments(String pathSegments) {
            builder.b(pathSegments);
            return this;
        }

        @Override
        public HttpUrlBuilder setEncodedPath(String encodedPath) {
            builder.l(encodedPath);
            return this;
        }

        @Override
        public HttpUrlBuilder removeQueryParameter(String name) {
            builder.B(name);
            return this;
        }

        @Override
        public HttpUrlBuilder setEncodedPortNumber(int encodedPortNumber) {
            builder.K(encodedPortNumber);
            return this;
        }

        /**
         * Segments are appended in list order through addPathSegment. An empty list adds nothing.
         */
        @Override
        public HttpUrlBuilder addPathSegmentList(List<String> pathSegmentList) {
            for (String segment : pathSegmentList) {
                addPathSegment(segment);
            }
            return this;
        }

        @Override
        public HttpUrlBuilder setEncodedHost(String encodedHost) {
            builder.x(encodedHost);
            return this;
        }

        @Override
        public HttpUrlBuilder query(String unescapedQuery) {
            builder.F(unescapedQuery);
            return this;
        }

    }
}
