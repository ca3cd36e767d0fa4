/*
 * Holds one page of article search results; g turns each response entry into a c_2 summary and
 * wraps whether the response has a c() value in an a_2 flag. The constructor copies the articles
 * into an unmodifiable list, so later changes to the caller's list are not seen. e() and the
 * deprecated d() both read the a_2 flag, while c() returns the separate boolean passed to the
 * constructor.
 */
package com.salesforce.android.knowledge.core.internal.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class b_2 implements T6.b_2 {

    private final List<T6.c_2> a;
    private final int b;
    private final boolean c;
    private final a_2 d;

    private b_2(com.salesforce.android.knowledge.core.requests.b_2 request, List<c_2> articles, boolean hasMore, a_2 nextPage) {
        List<T6.c_2> list = new ArrayList<>(articles.size());
        list.addAll(articles);
        this.a = Collections.unmodifiableList(list);
        // Only h() of the request is kept; the request object itself is not stored.
        this.b = request.h();
        this.c = hasMore;
        this.d = nextPage;

    }

    public static b_2 f(com.salesforce.android.knowledge.core.requests.b_2 request, List<c_2> articles, boolean hasMore, a_2 nextPage) {
        return new b_2(request, articles, hasMore, nextPage);
    }

    public static b_2 g(com.salesforce.android.knowledge.core.requests.b_2 query,
            com.salesforce.android.knowledge.core.internal.http.response.b_2 response) {
        List<com.salesforce.android.knowledge.core.internal.http.response.b_2.a_2> list = response.a();
        List<c_2> articles = new ArrayList<>(list.size());
        for (com.salesforce.android.knowledge.core.internal.http.response.b_2.a_2 article : list) {
            articles.add(c_2.b(article));
        }
        // A next page is reported whenever c() on the response is non-null, whatever its content.
        boolean hasNextPage = response.c() != null;
        // g always passes false as the constructor's boolean, so c() returns false for results
        // built here, while e() follows the response.
        return b_2.f(query, articles, false, new a_2(hasNextPage));
    }

    @Override
    public int a() {
        return b;
    }

    @Override
    public List<T6.c_2> b() {
        return a;
    }

    @Override
    public boolean c() {
        return c;
    }

    @Override
    @Deprecated
    public boolean d() {
        return e();
    }

    @Override
    public boolean e() {
        return d.a();
    }

    public static class a_2 {
        private final boolean a;

        public a_2(boolean hasNext) {
            this.a = hasNext;
        }
        public boolean a() {
            return a;
        }

    }
}
