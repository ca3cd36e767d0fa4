/*
 * Describes one topic by name, label, number of direct children and an optional description.
 * Factory b takes the name from c() and the label from b(), and counts the entries of a() on the
 * response topic, so a topic with two children, each with three of their own, gets a count of 2,
 * not 8.
 */
package com.salesforce.android.knowledge.core.internal.model;

import androidx.annotation.Nullable;

public class h_2 implements T6.h_2 {

    private final String c;
    private final String d;
    private final int f;
    @Nullable
    private final String g;

    h_2(String name, String label, int childCount, @Nullable String description) {
        this.c = name;
        this.d = label;
        this.f = childCount;
        this.g = description;
    }

    public static h_2 a(String name, String label, int childCount, String description) {
        return new h_2(name, label, childCount, description);
    }

    public static h_2 b(com.salesforce.android.knowledge.core.internal.http.response.c_2.a_2 topic, String description) {
        return h_2.a(topic.c(), topic.b(), topic.a().size(), description);
    }

    @Nullable
    public String c() {
        return g;
    }

    @Override
    public String getName() {
        return c;
    }

    @Override
    public int l2() {
        return f;
    }

    @Override
    public String p() {
        return d;
    }

    @Override
    public String toString() {
        // toString returns the label rather than the name.
        return d;
    }
}
