/*
 * Forwards typed key-value pairs to one FirebaseCrashlytics instance, with each setter mapped to
 * the setCustomKey overload for the same value type. The builder keeps no state besides that
 * instance, so its setters can be called in any order and any number of times inside a
 * withKeyValues block.
 */
package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

@Deprecated(
    message = "Use `com.google.firebase.crashlytics.KeyValueBuilder` " +
            "from the main module.",
)
/**
 * The instance is fixed at construction, and withKeyValues passes in its own receiver here.
 */
class KeyValueBuilder(private val crashlytics: FirebaseCrashlytics) {
    @Deprecated(
        message = "Use `com.google.firebase.crashlytics.KeyValueBuilder.key(key, value)` " +
                "from the main module.",
        ReplaceWith(""),
    )
    fun setDouble(key: String, value: Double) {
        crashlytics.setCustomKey(key, value)
    }

    @Deprecated(
        message = "Use `com.google.firebase.crashlytics.KeyValueBuilder.key(key, value)` " +
                "from the main module.",
        ReplaceWith(""),
    )
    /**
     * A Float reaches its own float overload rather than being widened to Double, because Kotlin
     * picks the overload that matches the exact parameter type.
     */
    fun setFloat(key: String, value: Float) = crashlytics.setCustomKey(key, value)

    @Deprecated(
        message = "Use `com.google.firebase.crashlytics.KeyValueBuilder.key(key, value)` " +
                "from the main module.",
        ReplaceWith(""),
    )
    /**
     * Int and Long likewise land on their own int and long overloads instead of a shared numeric
     * one.
     */
    fun setInt(key: String, value: Int) = crashlytics.setCustomKey(key, value)

    @Deprecated(
        message = "Use `com.google.firebase.crashlytics.KeyValueBuilder.key(key, value)` " +
                "from the main module.",
        ReplaceWith(""),
    )
    fun setLong(key: String, value: Long) = crashlytics.setCustomKey(key, value)

    @Deprecated(
        message = "Use `com.google.firebase.crashlytics.KeyValueBuilder.key(key, value)` " +
                "from the main module.",
        ReplaceWith(""),
    )
    fun setString(key: String, value: String) = crashlytics.setCustomKey(key, value)

    @Deprecated(
        message = "Use `com.google.firebase.crashlytics.KeyValueBuilder.key(key, value)` " +
                "from the main module.",
        ReplaceWith(""),
    )
    /**
     * Booleans go to the boolean overload, so they are not converted to strings here.
     */
    fun setBoolean(key: String, value: Boolean) = crashlytics.setCustomKey(key, value)
}
