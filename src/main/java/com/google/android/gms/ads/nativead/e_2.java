/*
 * Immutable options made by the nested builder b_2, in the same pattern as the deprecated
 * formats.c_2 but without that class's deprecated int. Each builder setter stores one value and
 * returns the builder. a() calls the package-private constructor, which copies each builder field
 * into a final field through a static accessor, and the getters then return those fields.
 */
package com.google.android.gms.ads.nativead;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.D_2;

public final class e_2 {
    /**
     * g to k run 0 to 4 and l to o run 0 to 3, so the two groups share values.
     */
    public static final int h = 1;
    public static final int g = 0;
    public static final int i = 2;
    public static final int j = 3;
    public static final int k = 4;
    public static final int l = 0;
    public static final int m = 1;
    public static final int n = 2;
    public static final int o = 3;
    private final boolean a;
    private final int d;
    private final boolean c;
    private final int b;
    private final D_2 e;
    private final boolean f;

    public final boolean f() {
        return this.f;
    }

    public int a() {
        return this.d;
    }

    public int b() {
        return this.b;
    }

    @Nullable
    public D_2 c() {
        return this.e;
    }

    public boolean d() {
        return this.c;
    }

    public boolean e() {
        return this.a;
    }

    /**
     * Names do not line up: builder e becomes d and is read by a(), builder c is read by d(),
     * builder a by e(), builder d becomes e and is read by c(), while b and f keep their names and
     * getters. a() passes null as the unused second argument.
     */
    e_2(e_2.b_2 builder, i_2 ignored) {
        this.a = b_2.l(builder);
        this.c = b_2.k(builder);
        this.d = b_2.h(builder);
        this.b = b_2.i(builder);
        this.e = b_2.j(builder);
        this.f = b_2.m(builder);
    }

    /**
     * These member-less annotation types mark the int parameters of b and c without restricting
     * the values they accept.
     */
    public @interface a_2 {
    }

    public @interface c_2 {
    }

    public static final class b_2 {
        private boolean a = false;
        /**
         * Because e starts at 1, an instance built without calling b(int) returns 1 from a(). b
         * starts at 0, and d stays null until g is called.
         */
        private int e = 1;
        private boolean c = false;
        private int b = 0;
        private D_2 d;
        private boolean f = false;

        public b_2() {
        }

        static boolean l(e_2.b_2 builder) {
            return builder.a;
        }

        static int h(e_2.b_2 builder) {
            return builder.e;
        }

        static boolean k(e_2.b_2 builder) {
            return builder.c;
        }

        static int i(e_2.b_2 builder) {
            return builder.b;
        }

        static D_2 j(e_2.b_2 builder) {
            return builder.d;
        }

        static boolean m(e_2.b_2 builder) {
            return builder.f;
        }

        @NonNull
        public e_2.b_2 f(boolean value) {
            this.a = value;
            return this;
        }

        @NonNull
        public e_2.b_2 b(@a_2 int value) {
            this.e = value;
            return this;
        }

        @NonNull
        public e_2.b_2 c(@c_2 int value) {
            this.b = value;
            return this;
        }

        @NonNull
        public e_2.b_2 g(@NonNull D_2 value) {
            this.d = value;
            return this;
        }

        @NonNull
        public e_2.b_2 e(boolean value) {
            this.c = value;
            return this;
        }

        @NonNull
        public e_2.b_2 d(boolean value) {
            this.f = value;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values, so later builder
         * changes do not reach instances built earlier.
         */
        @NonNull
        public e_2 a() {
            return new e_2(this, (i_2) null);
        }
    }
}
