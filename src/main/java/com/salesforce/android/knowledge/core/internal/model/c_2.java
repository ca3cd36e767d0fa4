/*
 * Carries one article summary's fields, set either from explicit values through a or from a
 * response entry through b, which passes that entry's accessors to the constructor in parameter
 * order. Equality and hash codes use only the article id c, so two summaries with the same id
 * compare equal even if their titles or ratings differ.
 */
package com.salesforce.android.knowledge.core.internal.model;

import java.util.Date;

public class c_2 implements T6.c_2 {

    /**
     * These fields are package-private and not final, so other classes in this package can change
     * them after construction.
     */
    String c;
    String d;
    String f;
    String g;
    String i;
    String j;
    int o;
    double p;
    Date s;

    c_2(String articleId, String summary, String title, String language, String contentType, String urlName, int viewCount, double rating, Date publishedDate) {
        this.c = articleId;
        this.d = summary;
        this.f = title;
        this.g = language;
        this.i = contentType;
        this.j = urlName;
        this.o = viewCount;
        this.p = rating;
        this.s = publishedDate;
    }

    public static c_2 a(String articleId, String summary, String title, String language, String contentType, String urlName, int viewCount, double rating, Date publishedDate) {
        return new c_2(articleId, summary, title, language, contentType, urlName, viewCount, rating, publishedDate);
    }

    /**
     * Arguments are matched by position, so b() is the id, a() the summary and e() the title, down
     * to c() as the published date.
     */
    static c_2 b(com.salesforce.android.knowledge.core.internal.http.response.b_2.a_2 article) {
        return new c_2(article.b(),
                article.a(),
                article.e(),
                article.d(),
                article.f(),
                article.g(),
                article.h(),
                article.i(),
                article.c());
    }

    @Override
    public Date W1() {
        return s;
    }

    @Override
    public String W2() {
        return c;
    }

    @Override
    public String Y2() {
        return j;
    }

    public String c() {
        return this.i;
    }

    public int d() { return o; }

    public double e() {
        return p;
    }

    @Override
    public boolean equals(Object object) {
        // Any T6.c_2 implementation can match, not only c_2, as long as its W2() id equals this
        // one's.
        if (!(object instanceof T6.c_2)) {
            return false;
        }
        String objectId = ((T6.c_2) object).W2();
        return objectId.equals(c);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0 instead of throwing, and equal ids give equal hashes as equals
        // requires.
        return c == null ? 0 : c.hashCode();
    }

    @Override
    public String getTitle() {
        return f;
    }

    @Override
    public String toString() {
        return "ArticleSummary[" + this.f + "]";
    }

    @Override
    public String v2() {
        return g;
    }

    @Override
    public String y1() {
        return d;
    }
}
