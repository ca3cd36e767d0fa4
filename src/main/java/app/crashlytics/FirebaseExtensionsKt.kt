/*
 * Reaches the Crashlytics singleton and runs a key-value builder block against it.
 */
package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import h6.b_2

/**
 * The receiver is never used; every access just returns FirebaseCrashlytics.getInstance().
 */
val b_2.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()

@Deprecated(
    message = "Migrate to use the KTX API from the main module: " +
            "https://firebase.google.com/docs/android/kotlin-migration.",
    replaceWith = ReplaceWith(
        expression = "",
        imports = [],
    ),
)
fun FirebaseCrashlytics.withKeyValues(init: KeyValueBuilder.() -> Unit) {
    KeyValueBuilder(this).init()
}
