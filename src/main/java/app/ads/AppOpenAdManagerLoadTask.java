/*
 * Performs the same deferred app-open ad load as AppOpenAdLoadTask, but the stored request is an
 * admanager a_2. run builds a Yd from the captured values and the request's h() result, then calls
 * a().
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.g_2;
import com.google.android.gms.internal.ads.Bp;
import com.google.android.gms.internal.ads.Yd;

public final class AppOpenAdManagerLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final com.google.android.gms.ads.admanager.a_2 adRequest;
    public final int orientation;
    public final AppOpenAdManager.LoadCallback loadCallback;

    public AppOpenAdManagerLoadTask(Context context, String adUnitId, com.google.android.gms.ads.admanager.a_2 adRequest, int orientation, AppOpenAdManager.LoadCallback loadCallback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.orientation = orientation;
        this.loadCallback = loadCallback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        // The a_2 request is held in a g_2 local, which compiles only because a_2 is assignable to
        // g_2. h() is then called through that type.
        g_2 adRequest = this.adRequest;
        int orientation = this.orientation;
        AppOpenAdManager.LoadCallback loadCallback = this.loadCallback;
        try {
            new Yd(context, adUnitId, adRequest.h(), orientation, loadCallback).a();
        } catch (IllegalStateException e) {
            // Only IllegalStateException is caught. It is passed on with the label
            // "AppOpenAdManager.load", which differs from the label AppOpenAdLoadTask uses, so run
            // returns normally.
            Bp.c(context).b(e, "AppOpenAdManager.load");
        }
    }
}
