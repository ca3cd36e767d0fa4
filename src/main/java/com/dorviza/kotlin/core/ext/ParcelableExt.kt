/*
 * Read a typed Parcelable from an Intent or Bundle on any API level.
 */
package com.dorviza.kotlin.core.ext

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

inline fun <reified T : Parcelable> Intent.getParcelableFromIntent(key: String): T? {
    // Android 13 and later use the typed getter; older versions use the deprecated one with a safe
    // cast, so a value of the wrong type returns null.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(key) as? T
    }
}

inline fun <reified T : Parcelable> Bundle.getParcelableFromBundle(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(key) as? T
    }
}
