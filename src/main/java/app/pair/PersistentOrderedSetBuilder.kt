package app.pair

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet
import app.counter.Invariants
import app.counter.UnsetSentinel

/** A builder for [PersistentOrderedSet]. [map] is a mutable version of the map keyed by the same
  * keys to an [OptionalPair] of each key's neighbors.
  *
  * For more documentation, see [PersistentOrderedSet]. */
internal class PersistentOrderedSetBuilder<E>(
    /** Points to the original underlying [PersistentOrderedSet] before any operations are called on
      * the builder, and is updated in [build] to point to the latest persistent set when [build] is
      * called. */
    private var original: PersistentOrderedSet<E>,
) : AbstractMutableSet<E>(), PersistentSet.Builder<E> {
    /** Points to the first key in iteration order. A first of [UnsetSentinel] means the set is empty. */
    var first: Any? = original.first

    /** Points to the last key in iteration order. A last of [UnsetSentinel] means the set is empty. */
    private var last: Any? = original.last

    /** Maps set keys to an [OptionalPair] of their neighbors in the set's iteration order. */
    val map = original.map.builder()

    override val size: Int
        get() = map.size

    override fun clear() {
        map.clear()
        // Both pointers return to the empty marker so the next add starts a fresh chain.
        first = UnsetSentinel
        last = UnsetSentinel
    }

    override fun add(element: E): Boolean =
        if (map.containsKey(element)) {
            // element exists
            false
        } else if (isEmpty()) {
            // empty set that needs new first / last entry
            first = element
            last = element
            map.put(element, OptionalPair())
            true
        } else {
            val lastValue = map[last as E]!!
            map.put(last as E, lastValue.withSecond(element))
            map.put(element, OptionalPair().withFirst(last))
            // last moves only after linking, because the two puts above still need the old last.
            last = element
            true
        }

    override fun remove(element: E): Boolean {
        // The entry is taken out first. If it had no predecessor it was first, so its successor
        // takes over as first.
        val value = map.remove(element) ?: return false
        if (value.hasFirst()) {
            map.put(value.first as E, map[value.first as E]!!.withSecond(value.second))
        } else {
            first = value.second
        }
        // If it had no successor it was last, so its predecessor becomes last.
        if (value.hasSecond()) {
            map.put(value.second as E, map[value.second as E]!!.withFirst(value.first))
        } else {
            last = value.first
        }
        return true
    }

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun iterator(): MutableIterator<E> = PersistentOrderedSetIterator(this)

    override fun build(): PersistentSet<E> {
        val newMap = map.build()
        original =
            if (newMap === original.map) {
                Invariants.checkInvariant(first === original.first)
                Invariants.checkInvariant(last === original.last)
                original
            } else {
                PersistentOrderedSet(first, last, newMap)
            }

        return original
    }
}
