/*
 * Wraps a RequestUrl to identify a resource; equality and hashing depend only on that URL, so
 * targets built from equal URLs act as the same key in hash-based collections.
 */
package com.salesforce.android.knowledge.core.offline;

import com.salesforce.android.service.common.http.RequestUrl;

import java.util.Objects;

/**
 * Defines a target that describes a resource.
 */
class ResourceTarget {

    private final RequestUrl url;

    ResourceTarget(RequestUrl url) {
        this.url = url;
    }

    public String getUrlString() {
        return url.toUrlString();
    }

    public String getUrlDescription() {
        return url.toString();
    }

    /**
     * @return the underlying target URL.
     */
    public RequestUrl getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means a subclass instance never equals a plain ResourceTarget,
        // even with the same URL.
        if (o == null || getClass() != o.getClass()) return false;
        ResourceTarget resourceTarget = (ResourceTarget) o;
        return Objects.equals(url, resourceTarget.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url);
    }

    @Override
    public String toString() {
        return "ResourceTarget[url=" + url + "]";
    }
}
