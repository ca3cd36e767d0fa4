/*
 * Ties the crash, error and ANR report handlers to feature toggles. initialize hands one callback
 * per feature to u_2.checkFeature; each callback acts only when given true and disables nothing
 * when given false. The crash report callback also turns on the crash shield helpers and the
 * thread check handler when u_2.isEnabled reports those features, so both depend on crash
 * reporting being on. The class holds no state and its constructor is private, leaving INSTANCE as
 * its only instance.
 */
package app.crash;

import errorreport.ErrorReportHandler;

import threadcheck.ThreadCheckHandler;

import anr.AnrReportHandler;

import crashreport.CrashReportHandler;

import androidx.annotation.RestrictTo;

import com.facebook.FacebookSdk;
import com.facebook.internal.u_2;

import kotlin.jvm.JvmStatic;

import androidx.annotation.NonNull;

/** Singleton Init Crash Features. */
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class CrashFeatureInitializer {
    @NonNull
    public static final CrashFeatureInitializer INSTANCE = new CrashFeatureInitializer();

    private CrashFeatureInitializer() {
    }

    /** Enables crash, error and ANR reporting, crash shield and thread check when their features are on. */
    @JvmStatic
    public static final void initialize() {
        // When FacebookSdk.s() is false, no toggle callbacks are registered at all.
        if (!FacebookSdk.s()) {
            return;
        }
        // Method references let the private static toggle methods below serve as the callbacks.
        u_2.checkFeature(u_2.b_2.CrashReport, CrashFeatureInitializer::onCrashReportToggle);
        u_2.checkFeature(u_2.b_2.ErrorReport, CrashFeatureInitializer::onErrorReportToggle);
        u_2.checkFeature(u_2.b_2.AnrReport, CrashFeatureInitializer::onAnrReportToggle);
    }

    private static final void onCrashReportToggle(boolean enabled) {
        if (enabled) {
            CrashReportHandler.Companion.enable();
            // Crash shield is checked only inside the enabled crash report branch, and
            // CrashShieldHelper.enable and the crashshield package's b_2.enable are called
            // together.
            if (u_2.isEnabled(u_2.b_2.CrashShield)) {
                CrashShieldHelper.enable();
                com.facebook.internal.instrument.crashshield.b_2.enable();
            }
            if (u_2.isEnabled(u_2.b_2.ThreadCheck)) {
                ThreadCheckHandler.enable();
            }
        }
    }

    private static final void onErrorReportToggle(boolean enabled) {
        if (enabled) {
            ErrorReportHandler.enable();
        }
    }

    private static final void onAnrReportToggle(boolean enabled) {
        if (enabled) {
            AnrReportHandler.enable();
        }
    }
}
