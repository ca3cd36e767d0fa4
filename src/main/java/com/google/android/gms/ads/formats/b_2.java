/*
 * Deprecated abstract ad model with three operations that take a Bundle, and a string constant.
 * Nested a_2 pairs a list of b_3 image entries with a text. Nested b_3 describes one image by a
 * drawable, a double and a URI.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;

@Deprecated
public abstract class b_2 {
    public b_2() {
    }

    @Deprecated
    public abstract boolean b(@NonNull Bundle bundle);

    @Deprecated
    public abstract void a(@NonNull Bundle bundle);

    @Deprecated
    public abstract void c(@NonNull Bundle bundle);

    @NonNull
    public static final String a = "1098";

    @Deprecated
    public abstract static class a_2 {
        public a_2() {
        }

        @NonNull
        public abstract List<b_3> a();

        @NonNull
        public abstract CharSequence b();
    }

    @Deprecated
    public abstract static class b_3 {
        public b_3() {
        }

        @NonNull
        public abstract Drawable a();

        public abstract double b();

        @NonNull
        public abstract Uri c();

        /**
         * d() and e() return -1 unless a subclass overrides them, so callers cannot rely on a real
         * value.
         */
        public int d() {
            return -1;
        }

        public int e() {
            return -1;
        }
    }
}
