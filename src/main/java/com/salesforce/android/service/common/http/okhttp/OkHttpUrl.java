/*
 * Adapts an okhttp HttpUrl to the HttpUrl interface, answering each query from the wrapped URL.
 * Because okhttp URLs are immutable, every change goes through a Builder that wraps okhttp's
 * builder and produces a new wrapped URL on build, while newBuilder, resolve and
 * removeAllQueryParameters start such edits from an existing URL.
 */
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
     * Assigned only in the constructor, so each wrapper keeps one URL for its lifetime.
     */
    private okhttp3.HttpUrl url;

    protected OkHttpUrl(okhttp3.HttpUrl url) {
        this.url = url;
    }

    public static OkHttpUrl wrap(okhttp3.HttpUrl url) {
        return new OkHttpUrl(url);
    }

    /**
     * okhttp returns null for a string it cannot parse, such as one without an http or https
     * scheme; that null is passed on instead of a wrapper.
     */
    public static OkHttpUrl parseOrNull(String string) {
        okhttp3.HttpUrl url = okhttp3.HttpUrl.parse(string);
        return (url != null) ? wrap(url) : null;
    }

    @Override
    public Builder newBuilder() {
        // Starts from every part of this URL (scheme, user, password, host, port, path, query,
        // fragment).
        return new Builder(url.newBuilder());
    }

    /**
     * Resolves the value against this URL as a link would be, for example a URL with path /a/b/c
     * and value ../x gives path /a/x. A value okhttp cannot turn into a URL yields null, and an
     * IllegalArgumentException during resolution is also turned into null.
     */
    @Override
    public Builder resolve(@NonNull String value) {
        try {
            okhttp3.HttpUrl.Builder resolved = url.newBuilder(value);
            return (resolved != null) ? new Builder(resolved) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public boolean isHttps() {
        return url.isHttps();
    }

    @Override
    public String username() {
        return url.username();
    }

    /**
     * Throws IndexOutOfBoundsException when i is outside the segment list.
     */
    @Override
    public String pathSegment(int i) {
        return url.pathSegments().get(i);
    }

    @Override
    public String queryParameterName(int i) {
        return url.queryParameterName(i);
    }

    /**
     * okhttp reports the scheme's default port, 80 for http or 443 for https, when the URL names
     * none.
     */
    @Override
    public int port() {
        return url.port();
    }

    @Override
    public List<String> pathSegments() {
        return url.pathSegments();
    }

    @Override
    public List<String> queryParameterValues(String name) {
        // Lists every value of a repeated name in order, for example query a=1&a=2 gives [1, 2];
        // an absent name gives an empty list.
        return url.queryParameterValues(name);
    }

    @Override
    public String host() {
        return url.host();
    }

    @Override
    public String password() {
        return url.password();
    }

    @Override
    public String encodedQuery() {
        // Null when the URL has no query at all.
        return url.encodedQuery();
    }

    @Override
    public okhttp3.HttpUrl getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Compares the underlying okhttp URLs, so wrappers of equal URLs are equal and hashCode
        // below hashes the same object.
        return (o instanceof HttpUrl) ? url.equals(((HttpUrl) o).getUrl()) : false;
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public URL toUrl() {
        return url.url();
    }

    @Override
    public Set<String> queryParameterNames() {
        return url.queryParameterNames();
    }

    @Override
    public String queryParameter(String s) {
        // Returns the first value for the name, or null when it is absent.
        return url.queryParameter(s);
    }

    @Override
    public String encodedPath() {
        return url.encodedPath();
    }

    @Override
    public List<String> encodedPathSegments() {
        return url.encodedPathSegments();
    }

    @Override
    public HttpUrl removeAllQueryParameters(String s) {
        // Leaves this wrapper unchanged and returns a new one whose URL lacks every pair with that
        // name.
        return wrap(url.newBuilder().removeAllQueryParameters(s).build());
    }

    @Override
    public String encodedHost() {
        return url.host();
    }

    @Override
    public String fragment() {
        return url.fragment();
    }

    @Override
    public String encodedFragment() {
        return url.encodedFragment();
    }

    @Override
    public URI uri() {
        return url.uri();
    }

    @Override
    public String encodedPassword() {
        return url.encodedPassword();
    }

    @Override
    public String scheme() {
        return url.scheme();
    }

    @Override
    public int querySize() {
        // Counts name-value pairs, so a=1&a=2 gives 2, and a URL without a query gives 0.
        return url.querySize();
    }

    @Override
    public String query2() {
        return url.query();
    }

    @Override
    public int pathSize() {
        // A URL whose path is only a slash still has one empty segment, so this is at least 1.
        return url.pathSize();
    }

    public static class Builder implements HttpUrlBuilder {

        private okhttp3.HttpUrl.Builder builder;

        /**
         * okhttp's build needs at least a scheme and host, and throws IllegalStateException when
         * either is missing.
         */
        public Builder() {
            builder = new okhttp3.HttpUrl.Builder();
        }

        Builder(@NonNull okhttp3.HttpUrl.Builder builder) {
            this.builder = builder;
        }

        @Override
        public HttpUrlBuilder setHost(String host) {
            builder.host(host);
            return this;
        }

        @Override
        public HttpUrlBuilder addQueryParameter(String name, String value) {
            builder.addQueryParameter(name, value);
            return this;
        }

        @Override
        public HttpUrlBuilder removePathSegment(String pathSegment) {
            // okhttp removes a segment by its index: the first segment equal to this one goes.
            int index = builder.build().pathSegments().indexOf(pathSegment);
            // A path of a/b/a with segment a loses index 0 and becomes b/a; a segment not present
            // gives index -1 and nothing changes.
            if (index >= 0) builder.removePathSegment(index);
            return this;
        }

        @Override
        public HttpUrlBuilder addPathSegment(String line) {
            // The string is encoded as one segment, so a slash inside it becomes %2F instead of
            // splitting it, unlike addPathSegments.
            builder.addPathSegment(line);
            return this;
        }

        @Override
        public HttpUrlBuilder setUsername(String username) {
            builder.username(username);
            return this;
        }

        @Override
        public HttpUrlBuilder setFragment(String fragment) {
            builder.fragment(fragment);
            return this;
        }

        @Override
        public HttpUrlBuilder setPassword(String password) {
            builder.password(password);
            return this;
        }

        @Override
        public HttpUrl build() {
            return OkHttpUrl.wrap(builder.build());
        }

        @Override
        public HttpUrlBuilder setQuery(String query) {
            builder.query(query);
            return this;
        }

        @Override
        public HttpUrlBuilder addEncodedQueryParameter(String name, String value) {
            builder.addEncodedQueryParameter(name, value);
            return this;
        }

        @Override
        public HttpUrlBuilder setPathSegment(int index, String pathSegment) {
            // Replaces the segment at an existing index; okhttp throws IndexOutOfBoundsException
            // for an index outside the current path.
            builder.setPathSegment(index, pathSegment);
            return this;
        }

        @Override
        public HttpUrlBuilder setEncodedPassword(String password) {
            builder.encodedPassword(password);
            return this;
        }

        @Override
        public HttpUrlBuilder addEncodedPathSegment(String encodedLine) {
            builder.addEncodedPathSegment(encodedLine);
            return this;
        }

        @Override
        public HttpUrlBuilder setEncodedPathSegment(int index, String encodePathSegment) {
            builder.setEncodedPathSegment(index, encodePathSegment);
            return this;
        }

        @Override
        public HttpUrlBuilder setEncodedUsername(String encodedUsername) {
            builder.encodedUsername(encodedUsername);
            return this;
        }

        @Override
        public HttpUrlBuilder setEncodedQuery(String encodedQuery) {
            builder.encodedQuery(encodedQuery);
            return this;
        }

        @Override
        public HttpUrlBuilder setEncodedFragment(String encodedFragment) {
            builder.encodedFragment(encodedFragment);
            return this;
        }

        @Override
        public HttpUrlBuilder setEncodedQueryParameter(String encodedName, String encodedValue) {
            builder.setEncodedQueryParameter(encodedName, encodedValue);
            return this;
        }

        @Override
        public HttpUrlBuilder setPort(int port) {
            // okhttp throws IllegalArgumentException for a port outside 1 to 65535.
            builder.port(port);
            return this;
        }

        @Override
        public HttpUrlBuilder setQueryParameter(String name, String value) {
            // Replaces all values already stored for the name with this one, whereas
            // addQueryParameter appends and keeps duplicates.
            builder.setQueryParameter(name, value);
            return this;
        }

        @Override
        public HttpUrlBuilder parseUrl(String url) {
            // Returns a new builder seeded from the parsed URL; nothing set on this builder
            // carries over.
            return OkHttpUrl.wrap(okhttp3.HttpUrl.parse(url)).newBuilder();
        }

        @Override
        public HttpUrlBuilder addPathSegments(String pathSegments) {
            // Splits the string on slashes, so a/b adds two segments.
            builder.addPathSegments(pathSegments);
            return this;
        }

        @Override
        public HttpUrlBuilder setEncodedPath(String encodedPath) {
            builder.encodedPath(encodedPath);
            return this;
        }

        @Override
        public HttpUrlBuilder removeQueryParameter(String name) {
            // Removes every pair with this name, not only the first.
            builder.removeAllQueryParameters(name);
            return this;
        }

        @Override
        public HttpUrlBuilder setEncodedPortNumber(int encodedPortNumber) {
            builder.port(encodedPortNumber);
            return this;
        }

        @Override
        public HttpUrlBuilder addPathSegmentList(List<String> pathSegmentList) {
            // Each entry passes through addPathSegment, so each becomes exactly one encoded
            // segment in list order.
            for (String segment : pathSegmentList) {
                addPathSegment(segment);
            }
            return this;
        }

        @Override
        public HttpUrlBuilder setEncodedHost(String encodedHost) {
            builder.host(encodedHost);
            return this;
        }

        @Override
        public HttpUrlBuilder query(String unescapedQuery) {
            builder.query(unescapedQuery);
            return this;
        }

    }
}
