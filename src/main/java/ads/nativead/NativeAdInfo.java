/*
 * Holds a context, a list of native ad items, a Bundle of extras and an optional h_2 object in
 * final fields, and returns each one through a getter.
 */
package ads.nativead;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.item.NativeAdItem;

import com.google.android.gms.ads.h_2;

import java.util.List;

public class NativeAdInfo {

    private final Context context;
    /**
     * The list field is a raw List, so getNativeAds hands it back as List<NativeAdItem> through an
     * unchecked conversion, and getFirstNativeAdItem casts its first element.
     */
    private final List nativeAds;
    private final Bundle extras;
    @Nullable
    private final h_2 nativeAd;

    /**
     * The list and the Bundle are stored as passed and not copied, so later changes the caller
     * makes to them show through the getters.
     */
    public NativeAdInfo(@NonNull Context context, @NonNull List<NativeAdItem> nativeAds, @NonNull Bundle extras, @Nullable h_2 nativeAd) {
        this.context = context;
        this.nativeAds = nativeAds;
        this.extras = extras;
        this.nativeAd = nativeAd;
    }

    @Nullable
    public h_2 getNativeAd() {
        return nativeAd;
    }

    @Nullable
    @Deprecated
    public NativeAdItem getFirstNativeAdItem() {
        // Returns null when the list is null or empty, and otherwise returns its element at index
        // 0.
        if (nativeAds != null && nativeAds.size() > 0) {
            return (NativeAdItem) nativeAds.get(0);
        }
        return null;
    }

    @NonNull
    public List<NativeAdItem> getNativeAds() {
        return nativeAds;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public Bundle getExtras() {
        return extras;
    }
}
