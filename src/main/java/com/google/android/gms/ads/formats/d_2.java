/*
 * Deprecated interface for an ad whose image and text assets are fetched by asset name, with the
 * names available from a(). Nested callbacks receive the ad, the ad plus an asset name, or a View
 * with a start() check. The constant is a string asset name.
 */
package com.google.android.gms.ads.formats;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.VideoController;

import java.util.List;

@Deprecated
public interface d_2 {
    @NonNull
    String a = "_videoMediaView";

    @NonNull
    List<String> a();

    @NonNull
    com.google.android.gms.ads.formats.b_2.b_3 d(@NonNull String assetName);

    @NonNull
    CharSequence c(@NonNull String assetName);

    @NonNull
    d_2.a_2 f();

    @NonNull
    com.google.android.gms.ads.formats.a_2 g();

    @NonNull
    VideoController getVideoController();

    void destroy();

    void e(@NonNull String assetName);

    void b();

    @NonNull
    String h();

    public interface c_2 {
        void a(@NonNull d_2 ad);
    }

    public interface b_2 {
        void b(@NonNull d_2 ad, @NonNull String assetName);
    }

    public interface a_2 {
        void a(@NonNull View view);

        boolean start();
    }
}
