/*
 * Represents one category group with a name, a label and the topic trees under it. Factory c
 * builds one i_2 tree per topic of the response group, keeping their order, then stores the
 * group's b() as name and a() as label.
 */
package com.salesforce.android.knowledge.core.internal.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class f_2 implements T6.e_2 {

    private final String a;
    private final String b;
    private final List<T6.i_2> c;

    f_2(String name, String label, List<T6.i_2> children) {
        this.a = name;
        this.b = label;
        this.c = children;
    }

    public static f_2 b(String name, String label, List<T6.i_2> children) {
        return new f_2(name, label, children);
    }

    public static f_2 c(com.salesforce.android.knowledge.core.internal.http.response.c_2.b_2 group) {
        List<T6.i_2> children = new ArrayList<>(group.c().size());
        for (com.salesforce.android.knowledge.core.internal.http.response.c_2.a_2 topic : group.c()) {
            children.add(i_2.e(topic));
        }
        return f_2.b(group.b(), group.a(), children);
    }

    @Override
    public List<T6.i_2> a() {
        // The stored list is not copied, so each call returns a new read-only view that still
        // reflects changes to the list passed in.
        return Collections.unmodifiableList(c);
    }

    @Override
    public String getName() {
        return a;
    }

    @Override
    public String p() {
        return b;
    }

    @Override
    public String toString() {
        return b;
    }
}
