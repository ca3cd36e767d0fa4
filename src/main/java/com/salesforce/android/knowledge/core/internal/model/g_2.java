/*
 * Holds a list of h_2 topics, copied at construction into an unmodifiable list, so a() cannot
 * change it and later changes to the source list are not seen.
 */
package com.salesforce.android.knowledge.core.internal.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class g_2 implements T6.g_2 {
    private final List<T6.h_2> a;

    g_2(List<h_2> topics) {
        List<T6.h_2> topicList = new ArrayList<>(topics.size());
        topicList.addAll(topics);
        this.a = Collections.unmodifiableList(topicList);
    }

    public static g_2 b(List<h_2> topics) {
        return new g_2(topics);
    }

    @Override
    public List<T6.h_2> a() {
        return a;
    }
}
