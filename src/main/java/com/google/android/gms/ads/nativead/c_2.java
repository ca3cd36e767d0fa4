/*
 * Abstract native ad model that declares getters for strings, a Bundle, one image entry j() and a
 * list k(), MediaContent, a Double and a list of u_2, plus Bundle-taking operations u, w and x.
 * Unlike the deprecated formats.g_2, most reference getters here are @Nullable. Only h(), k(), m()
 * and the nested a_2 results are @NonNull, so callers must check the rest for null.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.A_2;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.t_2;
import com.google.android.gms.ads.u_2;
import com.google.android.gms.ads.w_2;

import java.util.List;

public abstract class c_2 {
    public c_2() {
    }

    public abstract void y(@NonNull t_2 value);

    public abstract void z(@Nullable w_2 value);

    public abstract void A(@NonNull c_2.d_2 listener);

    /**
     * B() is protected here, whereas D() in formats.g_2 is public and declared non-null.
     */
    @Nullable
    protected abstract Object B();

    public abstract void a();

    public abstract void b();

    public abstract void c();

    @Nullable
    public abstract c_2.a_2 d();

    @Nullable
    public abstract String e();

    @Nullable
    public abstract String f();

    @Nullable
    public abstract String g();

    @NonNull
    public abstract Bundle h();

    @Nullable
    public abstract String i();

    @Nullable
    public abstract c_2.b_2 j();

    @NonNull
    public abstract List<c_2.b_2> k();

    @Nullable
    public abstract MediaContent l();

    public abstract boolean r();

    @NonNull
    public abstract List<u_2> m();

    @Nullable
    public abstract String n();

    @Nullable
    public abstract A_2 o();

    @Nullable
    public abstract Double p();

    @Nullable
    public abstract String q();

    public abstract boolean s();

    public abstract void t(@NonNull u_2 value);

    public abstract void u(@NonNull Bundle bundle);

    public abstract void v();

    public abstract boolean w(@NonNull Bundle bundle);

    public abstract void x(@NonNull Bundle bundle);

    public interface c_3 {
        void a(@NonNull c_2 ad);
    }

    public interface d_2 {
        void a(@NonNull String assetName);

        void b();
    }

    /**
     * One image entry: a drawable and URI that may each be null, plus a double. Unlike
     * formats.b_2.b_3, it has no d() or e() with a -1 default.
     */
    public abstract static class b_2 {
        public b_2() {
        }

        @Nullable
        public abstract Drawable a();

        public abstract double b();

        @Nullable
        public abstract Uri c();
    }

    /**
     * Pairs a non-null list of image entries with a non-null text.
     */
    public abstract static class a_2 {
        public a_2() {
        }

        @NonNull
        public abstract List<c_2.b_2> a();

        @NonNull
        public abstract CharSequence b();
    }
}
