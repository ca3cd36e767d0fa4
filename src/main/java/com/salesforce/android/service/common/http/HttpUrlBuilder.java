/*
 * Edits a URL part by part, with a plain and an encoded setter for host, user, password, path,
 * query and fragment, and with adders and removers for path segments and query parameters.
 * parseUrl() reads a whole URL string, and build() produces the HttpUrl.
 */
package com.salesforce.android.service.common.http;

import java.util.List;

/**
 * Builds an {@link HttpUrl}; every setter returns the builder for chaining.
 */
public interface HttpUrlBuilder {
    HttpUrlBuilder setHost(String host);

    HttpUrlBuilder setEncodedHost(String encodedHost);

    HttpUrlBuilder setPort(int port);

    HttpUrlBuilder setEncodedPortNumber(int encodedPortNumber);

    HttpUrlBuilder setUsername(String username);

    HttpUrlBuilder setEncodedUsername(String encodedUsername);

    HttpUrlBuilder setPassword(String password);

    HttpUrlBuilder setEncodedPassword(String password);

    /**
     * Path segments can be added one at a time, several in one string through addPathSegments, as
     * a list, or already encoded. setPathSegment and setEncodedPathSegment instead take the index
     * of an existing segment.
     */
    HttpUrlBuilder addPathSegment(String line);

    HttpUrlBuilder addPathSegments(String pathSegments);

    HttpUrlBuilder addPathSegmentList(List<String> pathSegmentList);

    HttpUrlBuilder addEncodedPathSegment(String encodedLine);

    HttpUrlBuilder setPathSegment(int index, String pathSegment);

    HttpUrlBuilder setEncodedPathSegment(int index, String encodePathSegment);

    HttpUrlBuilder removePathSegment(String pathSegment);

    HttpUrlBuilder setEncodedPath(String encodedPath);

    HttpUrlBuilder setQuery(String query);

    HttpUrlBuilder query(String unescapedQuery);

    HttpUrlBuilder setEncodedQuery(String encodedQuery);

    HttpUrlBuilder addQueryParameter(String name, String value);

    HttpUrlBuilder addEncodedQueryParameter(String name, String value);

    HttpUrlBuilder setQueryParameter(String name, String value);

    HttpUrlBuilder setEncodedQueryParameter(String encodedName, String encodedValue);

    HttpUrlBuilder removeQueryParameter(String name);

    HttpUrlBuilder setFragment(String fragment);

    HttpUrlBuilder setEncodedFragment(String encodedFragment);

    /**
     * parseUrl takes a whole URL string, whereas each of the other setters touches a single part.
     */
    HttpUrlBuilder parseUrl(String url);

    HttpUrl build();
}
