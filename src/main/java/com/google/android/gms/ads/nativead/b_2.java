/*
 * Frame layout that holds media content and an image scale type and forwards each to a registered
 * holder. A setter records its value, sets a flag and passes the value on if a holder exists.
 * a(j_2) and b(k_2) register a holder and replay any value already set. A value set before
 * registration is therefore still delivered, and a null media content is replayed as well, because
 * the flag rather than the value decides. Setting non-null media content also asks its delegate
 * whether it accepts this view, and clears the child views when it does not.
 */
package com.google.android.gms.ads.nativead;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.internal.ads.Is;
import com.google.android.gms.internal.ads.Li;

public class b_2 extends FrameLayout {
    @Nullable
    private MediaContent c;
    private ImageView.ScaleType f;
    private boolean d;
    private boolean g;
    private k_2 j;
    private j_2 i;

    protected final synchronized void a(j_2 holder) {
        this.i = holder;
        if (this.d) {
            holder.a.c(this.c);
        }

    }

    protected final synchronized void b(k_2 holder) {
        this.j = holder;
        if (this.g) {
            holder.a.d(this.f);
        }

    }

    public b_2(@NonNull Context context) {
        super(context);
    }

    public b_2(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public b_2(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public b_2(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setImageScaleType(@NonNull ImageView.ScaleType scaleType) {
        this.g = true;
        this.f = scaleType;
        if (this.j != null) {
            this.j.a.d(scaleType);
        }

    }

    public void setMediaContent(@Nullable MediaContent mediaContent) {
        this.d = true;
        this.c = mediaContent;
        if (this.i != null) {
            this.i.a.c(mediaContent);
        }

        if (mediaContent != null) {
            try {
                Li delegate = mediaContent.zza();
                // A null delegate or a true result from N, called with this view wrapped by
                // f_2.i4, keeps the current children. A false result, or a RemoteException,
                // removes all child views.
                if (delegate == null || delegate.N(com.google.android.gms.dynamic.f_2.i4(this))) {
                    return;
                }

                this.removeAllViews();
            } catch (RemoteException e) {
                this.removeAllViews();
                Is.e("", e);
            }
        }

    }

    @Nullable
    public MediaContent getMediaContent() {
        return this.c;
    }
}
