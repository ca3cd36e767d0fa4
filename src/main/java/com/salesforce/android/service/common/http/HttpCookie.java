package com.salesforce.android.service.common.http;

/**
 * A cookie's name and value.
 */
public interface HttpCookie {
    String name();

    String value();
}
