/*
 * Holds a reference to one article: its id, url, summary, language and a key returned by getId().
 * Factory b copies these from a response reference, while a takes them directly; the accessors
 * return the stored values unchanged.
 */
package com.salesforce.android.knowledge.core.internal.model;

public class d_2 implements T6.d_2 {

    private final String c;
    private final String d;
    private final String f;
    private final String g;
    private final String i;

    /**
     * b passes ref.b(), d(), a(), f() and c() by position, so reordering these parameters would
     * silently swap field values.
     */
    d_2(String articleId, String url, String summary, String language, String key) {
        this.c = articleId;
        this.d = url;
        this.f = summary;
        this.g = language;
        this.i = key;
    }

    public static d_2 a(String articleId, String url, String summary, String language, String key) {
        return new d_2(articleId, url, summary, language, key);
    }

    public static d_2 b(com.salesforce.android.knowledge.core.internal.http.response.a_2.b_2 ref) {
        return new d_2(ref.b(),
                ref.d(),
                ref.a(),
                ref.f(),
                ref.c());
    }

    @Override
    public String k0() {
        return c;
    }

    @Override
    public String M3() {
        return f;
    }

    @Override
    public String V0() {
        return d;
    }

    @Override
    public String a3() {
        return g;
    }

    @Override
    public String getId() {
        return i;
    }
}
