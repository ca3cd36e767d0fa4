/*
 * Deprecated abstract ad model. It declares getters for strings, a Bundle, a single image entry
 * and a list of them (both of formats.b_2.b_3), MediaContent, a Double and a list of u_2, plus
 * setters and listener registration. Nested a_2 receives a whole g_2; nested b_2 gets either an
 * asset name or a call with no argument.
 */
package com.google.android.gms.ads.formats;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.A_2;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.t_2;
import com.google.android.gms.ads.u_2;
import com.google.android.gms.ads.w_2;

import java.util.List;

@Deprecated
public abstract class g_2 {
    public g_2() {
    }

    public abstract void A(@NonNull t_2 value);

    public abstract void B(@Nullable w_2 value);

    public abstract void C(@NonNull g_2.b_2 listener);

    @NonNull
    public abstract Object D();

    public abstract void a();

    public abstract void b();

    public abstract void c();

    @NonNull
    public abstract com.google.android.gms.ads.formats.b_2.a_2 d();

    @NonNull
    public abstract String e();

    @NonNull
    public abstract String f();

    @NonNull
    public abstract String g();

    @NonNull
    public abstract Bundle h();

    @NonNull
    public abstract String i();

    @NonNull
    public abstract com.google.android.gms.ads.formats.b_2.b_3 j();

    @NonNull
    public abstract List<com.google.android.gms.ads.formats.b_2.b_3> k();

    @NonNull
    public abstract MediaContent l();

    @Deprecated
    @NonNull
    public abstract String m();

    public abstract boolean t();

    @NonNull
    public abstract List<u_2> n();

    @NonNull
    public abstract String o();

    @Nullable
    public abstract A_2 p();

    @NonNull
    public abstract Double q();

    @NonNull
    public abstract String r();

    @Deprecated
    @NonNull
    public abstract VideoController s();

    public abstract boolean u();

    public abstract void v(@NonNull u_2 value);

    /**
     * w, y and z take a Bundle, like c, b and a in formats.b_2, and carry the SdkApi annotation;
     * only y returns a result, a boolean.
     */
    @annotations.SdkApi
    public abstract void w(@NonNull Bundle bundle);

    public abstract void x();

    @annotations.SdkApi
    public abstract boolean y(@NonNull Bundle bundle);

    @annotations.SdkApi
    public abstract void z(@NonNull Bundle bundle);

    @Deprecated
    public interface a_2 {
        void c(@NonNull g_2 ad);
    }

    @Deprecated
    public interface b_2 {
        void a(@NonNull String assetName);

        void b();
    }
}
