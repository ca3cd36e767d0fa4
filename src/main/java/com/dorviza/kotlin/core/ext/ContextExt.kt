/*
 * Unwraps ContextWrapper layers through baseContext until it reaches an AppCompatActivity, and
 * returns null when the chain ends at any other context.
 */
package com.dorviza.kotlin.core.ext

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity

fun Context.findActivity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
