/*
 * Wraps the top-level category groups of a response: d converts each group through f_2.c in
 * response order and passes the new list to the constructor.
 */
package com.salesforce.android.knowledge.core.internal.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class e_2 implements T6.f_2 {

    private final List<T6.e_2> a;

    /**
     * The list is stored as given, not copied; through b it is an Arrays.asList view backed by the
     * caller's array, so changes to that array show through a().
     */
    e_2(List<T6.e_2> categories) {
        this.a = categories;
    }

    public static T6.f_2 b(T6.e_2... categories) {
        return new e_2(Arrays.asList(categories));
    }

    public static T6.f_2 c(List<T6.e_2> categories) {
        return new e_2(categories);
    }

    public static T6.f_2 d(com.salesforce.android.knowledge.core.internal.http.response.c_2 response) {
        List<com.salesforce.android.knowledge.core.internal.http.response.c_2.b_2> responseGroups = response.a();
        List<T6.e_2> categories = new ArrayList<>(responseGroups.size());
        for (com.salesforce.android.knowledge.core.internal.http.response.c_2.b_2 group : responseGroups) {
            categories.add(f_2.c(group));
        }
        return e_2.c(categories);
    }

    @Override
    public List<T6.e_2> a() {
        return a;
    }
}
