package com.salesforce.android.service.common.http.okhttp;

import com.salesforce.android.service.common.http.HttpCookie;

/**
 * Wrapper for an okhttp Cookie.
 */
public class OkHttpCookie implements HttpCookie {
    /**
     * Accessors read from this cookie on every call, and nothing is cached.
     */
    private final okhttp3.h_2 cookie;

    public OkHttpCookie(okhttp3.h_2 cookie) {
        this.cookie = cookie;
    }

    public static HttpCookie wrap(okhttp3.h_2 cookie) {
        return new OkHttpCookie(cookie);
    }

    @Override
    public String name() {
        return cookie.name();
    }

    @Override
    public String value() {
        return cookie.value();
    }
}
