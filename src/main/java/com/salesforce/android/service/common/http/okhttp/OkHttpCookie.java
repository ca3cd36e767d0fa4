/*
 * Exposes the name and value of an okhttp cookie through the HttpCookie interface; wrap and the
 * public constructor produce the same adapter.
 */
package com.salesforce.android.service.common.http.okhttp;

import com.salesforce.android.service.common.http.HttpCookie;

/**
 * Wrapper for an okhttp Cookie.
 */
public class OkHttpCookie implements HttpCookie {
    private final okhttp3.Cookie cookie;

    public OkHttpCookie(okhttp3.Cookie cookie) {
        this.cookie = cookie;
    }

    public static HttpCookie wrap(okhttp3.Cookie cookie) {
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
