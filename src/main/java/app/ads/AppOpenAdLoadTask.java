/*
 * Defers an app-open ad load. The constructor only stores the context, ad unit id, request,
 * orientation and callback. run later builds a Yd from them, passing the request through h(), and
 * calls a() on it.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.g_2;
import com.google.android.gms.internal.ads.Bp;
import com.google.android.gms.internal.ads.Yd;

public final class AppOpenAdLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final g_2 adRequest;
    public final int orientation;
    public final AppOpenAdManager.LoadCallback loadCallback;

    public AppOpenAdLoadTask(Context context, String adUnitId, g_2 adRequest, int orientation, AppOpenAdManager.LoadCallback loadCallback) {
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
        g_2 adRequest = this.adRequest;
        int orientation = this.orientation;
        AppOpenAdManager.LoadCallback loadCallback = this.loadCallback;
        try {
            new Yd(context, adUnitId, adRequest.h(), orientation, loadCallback).a();
        } catch (IllegalStateException e) {
            // An IllegalStateException from building or starting the load is passed with the label
            // "AppOpenAd.load" to Bp.c(context).b, and run then returns normally. Any other
            // exception propagates to whatever runs the task.
            Bp.c(context).b(e, "AppOpenAd.load");
        }
    }
}
