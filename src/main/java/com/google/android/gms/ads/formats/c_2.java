/*
 * Immutable options object made through the nested builder b_2. Each builder setter stores one
 * value and returns the builder for chaining. a() hands the builder to the package-private
 * constructor, which copies every field through the builder's static accessors into final fields
 * that the getters return. Any value left unset keeps the builder default: false for the flags, -1
 * for b, 1 for f, 0 for c and null for the D_2 reference. Changing the builder afterwards does not
 * alter an instance that is already built.
 */
package com.google.android.gms.ads.formats;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.D_2;

@Deprecated
public final class c_2 {
    /**
     * Two groups of codes reuse the same numbers: k to o run 0 to 4 and p to s run 0 to 3, while
     * the deprecated h, i and j run 0 to 2.
     */
    public static final int l = 1;
    public static final int k = 0;
    public static final int m = 2;
    public static final int n = 3;
    public static final int o = 4;
    public static final int p = 0;
    public static final int q = 1;
    public static final int r = 2;
    public static final int s = 3;
    @Deprecated
    public static final int h = 0;
    @Deprecated
    public static final int i = 1;
    @Deprecated
    public static final int j = 2;
    private final boolean a;
    private final int b;
    private final boolean d;
    private final int e;
    private final int c;
    private final D_2 f;
    private final boolean g;

    public final boolean g() {
        return this.g;
    }

    public int a() {
        return this.e;
    }

    @Deprecated
    public int b() {
        return this.b;
    }

    public int c() {
        return this.c;
    }

    @Nullable
    public D_2 d() {
        return this.f;
    }

    public boolean e() {
        return this.d;
    }

    public boolean f() {
        return this.a;
    }

    /**
     * Field names cross over: builder f is stored in e and read by a(), builder e is stored in f
     * and read by d(), builder d is read by e() and builder a by f(). a() passes null as the
     * second argument, which is never read.
     */
    c_2(c_2.b_2 builder, l_2 ignored) {
        this.a = b_2.n(builder);
        this.b = b_2.j(builder);
        this.d = b_2.m(builder);
        this.e = b_2.i(builder);
        this.c = b_2.k(builder);
        this.f = b_2.l(builder);
        this.g = b_2.o(builder);
    }

    public @interface a_2 {
    }

    public @interface c_3 {
    }

    public static final class b_2 {
        private boolean a = false;
        private int b = -1;
        private boolean d = false;
        /**
         * Because f starts at 1, an instance built without calling b(int) returns 1 from a().
         */
        private int f = 1;
        private int c = 0;
        private D_2 e;
        private boolean g = false;

        public b_2() {
        }

        static boolean n(c_2.b_2 builder) {
            return builder.a;
        }

        static int j(c_2.b_2 builder) {
            return builder.b;
        }

        static int i(c_2.b_2 builder) {
            return builder.f;
        }

        static boolean m(c_2.b_2 builder) {
            return builder.d;
        }

        static int k(c_2.b_2 builder) {
            return builder.c;
        }

        static D_2 l(c_2.b_2 builder) {
            return builder.e;
        }

        static boolean o(c_2.b_2 builder) {
            return builder.g;
        }

        @NonNull
        public c_2.b_2 g(boolean value) {
            this.a = value;
            return this;
        }

        @Deprecated
        @NonNull
        public c_2.b_2 c(int value) {
            this.b = value;
            return this;
        }

        @NonNull
        public c_2.b_2 b(@a_2 int value) {
            this.f = value;
            return this;
        }

        @NonNull
        public c_2.b_2 d(@c_3 int value) {
            this.c = value;
            return this;
        }

        @NonNull
        public c_2.b_2 h(@NonNull D_2 value) {
            this.e = value;
            return this;
        }

        @NonNull
        public c_2.b_2 f(boolean value) {
            this.d = value;
            return this;
        }

        @NonNull
        public c_2.b_2 e(boolean value) {
            this.g = value;
            return this;
        }

        /**
         * Each call builds a fresh instance from the builder's current values, so one builder can
         * produce several differing instances.
         */
        @NonNull
        public c_2 a() {
            return new c_2(this, (l_2) null);
        }
    }
}
