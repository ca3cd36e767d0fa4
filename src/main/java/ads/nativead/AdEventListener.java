/*
 * Callbacks for ad events, each identified by an ad unit id, plus one error callback that takes an
 * a_2 object.
 */
package ads.nativead;

import sdk.PublicApi;

import androidx.annotation.NonNull;

@PublicApi
public interface AdEventListener {

    void onAdEvent(@NonNull String adUnitId);

    void onAdError(@NonNull com.google.android.gms.ads.a_2 adError);

    @Deprecated
    void onLegacyAdEvent(@NonNull String adUnitId);
}
