/*
 * Builds a topic tree from a nested response: f makes a node for the response topic, then
 * recursively builds each child and attaches it with d. Each node keeps its parent in b and its
 * children in c, an insertion-ordered set shown read-only through d.
 */
package com.salesforce.android.knowledge.core.internal.model;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class i_2 implements T6.i_2 {

    private final h_2 a;

    @Nullable
    private i_2 b;

    private final Set<T6.i_2> c = new LinkedHashSet<>();
    private final Set<T6.i_2> d = Collections.unmodifiableSet(c);

    public i_2(h_2 topic) {
        this.a = topic;
    }

    public static i_2 e(com.salesforce.android.knowledge.core.internal.http.response.c_2.a_2 response) {
        return i_2.f(response, null);
    }

    public static i_2 f(com.salesforce.android.knowledge.core.internal.http.response.c_2.a_2 response, String parent) {
        i_2 parentNode = new i_2(h_2.b(response, parent));
        for (com.salesforce.android.knowledge.core.internal.http.response.c_2.a_2 child : response.a()) {
            // This node's name is passed as the child's second h_2.b argument, which h_2 stores as
            // its c() value; d then links the child here.
            i_2.f(child, parentNode.a().getName()).d(parentNode);
        }
        return parentNode;
    }

    @Override
    public T6.h_2 a() {
        return a;
    }

    @Nullable
    @Override
    public T6.i_2 b() {
        return b;
    }

    @Override
    public Set<T6.i_2> c() {
        return d;
    }

    public i_2 d(i_2 parent) {
        // Detaching from the old parent first keeps a node in only one child set; re-adding to the
        // same parent moves it to the end of the order.
        if ( this.b != null ) this.b.c.remove( this );
        parent.c.add( this );
        this.b = parent;
        return this;
    }
}
