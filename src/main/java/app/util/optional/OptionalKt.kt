package app.util.optional

import java.util.Optional

/**
 * Returns a [Sequence] of all values in this optional if it is present.
 */
@SinceKotlin("1.8")
public fun <T : Any> Optional<out T>.asSequence(): Sequence<T> {
    // get() is reached only after isPresent, so it cannot throw here.
    return if (isPresent) sequenceOf(get()) else emptySequence()
}

/**
 * Returns value stored in this optional or [defaultValue] if empty.
 */
@SinceKotlin("1.8")
public inline fun <T> Optional<out T>.getOrElse(defaultValue: T): T {
    // defaultValue is evaluated by the caller even when a value is present. Use getOrElseLazy for
    // costly defaults.
    return if (isPresent) get() else defaultValue
}

/**
 * Returns value stored in this optional or a value from [defaultValue] if empty.
 */
@SinceKotlin("1.8")
public inline fun <T : Any> Optional<out T>.getOrElseLazy(defaultValue: () -> T): T {
    return if (isPresent) get() else defaultValue()
}

/**
 * Returns value stored in this optional or `null`.
 */
@SinceKotlin("1.8")
public fun <T> Optional<T>.getOrNull(): T? {
    // orElse accepts null as the fallback, so an empty optional maps to null.
    return this.orElse(null)
}

/**
 * Appends a value stored in this optional to the given [destination] if not empty.
 */
@SinceKotlin("1.8")
public inline fun <T : Any, C : MutableCollection<in T>> Optional<T>.toCollection(destination: C): C {
    // An empty optional adds nothing. destination is returned either way so calls can chain.
    if (isPresent) destination.add(get())
    return destination
}

/**
 * Returns a list that contains values stored in this optional or empty list.
 */
@SinceKotlin("1.8")
public fun <T : Any> Optional<out T>.toList(): List<T> {
    return if (isPresent) listOf(get()) else emptyList()
}

/**
 * Returns a set that contains values stored in this optional or empty set.
 */
@SinceKotlin("1.8")
public fun <T : Any> Optional<out T>.toSet(): Set<T> {
    return if (isPresent) setOf(get()) else emptySet()
}
