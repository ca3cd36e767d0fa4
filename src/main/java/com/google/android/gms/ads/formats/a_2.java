/*
 * A frame layout that keeps an image scale type and a media content object, each stored by its own
 * setter with no further effect on the view here. All four constructors only forward to the
 * matching FrameLayout constructor.
 */
package com.google.android.gms.ads.formats;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.MediaContent;

@Deprecated
public class a_2 extends FrameLayout {
    private ImageView.ScaleType d;
    private MediaContent c;

    public a_2(@NonNull Context context) {
        super(context);
    }

    public a_2(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public a_2(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This constructor is limited to API level 21 and up, because FrameLayout's four-argument
     * constructor exists only from that level.
     */
    @TargetApi(21)
    public a_2(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setImageScaleType(@NonNull ImageView.ScaleType scaleType) {
        this.d = scaleType;
    }

    public void setMediaContent(@NonNull MediaContent mediaContent) {
        this.c = mediaContent;
    }
}
