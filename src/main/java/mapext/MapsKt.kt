@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package mapext

import kotlin.internal.InlineOnly

/**
 * The cast reaches Java's getOrDefault, so a key mapped to null returns null, not defaultValue.
 */
@SinceKotlin("1.2")
/**
 * Returns the value for the given [key] if present or [defaultValue] otherwise.
 */
@InlineOnly
public inline fun <K, V> Map<out K, V>.getOrDefaultJvm(key: K, defaultValue: V): V = (this as java.util.Map<K, V>).getOrDefault(key, defaultValue)

/**
 * Casting away the out projection lets a value of type V reach remove.
 */
@SinceKotlin("1.2")
/**
 * Removes the entry for the specified key only if it is mapped to the specified value and
 * returns `true`, or does nothing and returns `false` if the entry is absent.
 */
@InlineOnly
public inline fun <K, V> MutableMap<out K, V>.removeJvm(key: K, value: V): Boolean = (this as MutableMap<K, V>).remove(key, value)
