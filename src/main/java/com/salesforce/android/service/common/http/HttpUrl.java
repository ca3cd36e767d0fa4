/*
 * Exposes each part of a URL in decoded and in encoded form: scheme, user, password, host, port,
 * path segments, query parameters and fragment. It converts to java.net.URL, to URI or to OkHttp's
 * HttpUrl, and newBuilder() or resolve() start an HttpUrlBuilder from it.
 */
package com.salesforce.android.service.common.http;

import androidx.annotation.NonNull;

import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Set;

/**
 * An http or https URL, read part by part.
 */
public interface HttpUrl {
    HttpUrlBuilder newBuilder();

    HttpUrlBuilder resolve(@NonNull String value);

    boolean isHttps();

    String scheme();

    String username();

    String encodedPassword();

    String password();

    String host();

    String encodedHost();

    int port();

    int pathSize();

    String pathSegment(int i);

    List<String> pathSegments();

    String encodedPath();

    List<String> encodedPathSegments();

    String encodedQuery();

    String query2();

    int querySize();

    String queryParameter(String s);

    String queryParameterName(int i);

    Set<String> queryParameterNames();

    List<String> queryParameterValues(String name);

    HttpUrl removeAllQueryParameters(String s);

    String fragment();

    String encodedFragment();

    URL toUrl();

    URI uri();

    /**
     * The return type is written as okhttp3.HttpUrl because its simple name clashes with this
     * interface.
     */
    okhttp3.HttpUrl getUrl();
}
