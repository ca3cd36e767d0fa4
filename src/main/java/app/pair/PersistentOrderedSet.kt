package app.pair

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import app.counter.UnsetSentinel

/** An ordered [PersistentSet] backed by a [PersistentHashMap] that maps each element to an
  * [OptionalPair] of its neighbors in iteration order.
  *
  * [first] and [last] point to the first and last elements; both are [UnsetSentinel] when the set
  * is empty. Adding an element links it after [last]; removing one relinks its neighbors to skip
  * it. */
class PersistentOrderedSet<E>(
    /** Points to the first key in iteration order. A first of [UnsetSentinel] means the set is empty. */
    val first: Any?,
    /** Points to the last key in iteration order. A last of [UnsetSentinel] means the set is empty. */
    val last: Any?,
    val map: PersistentHashMap<E, OptionalPair>,
) : AbstractSet<E>(), PersistentSet<E> {
    companion object {
        /**
         * One shared empty set serves every element type. The cast in empty() never exposes a
         * wrongly typed element because this set holds none.
         */
        private val EMPTY: PersistentOrderedSet<Any?> =
            PersistentOrderedSet(UnsetSentinel, UnsetSentinel, PersistentHashMap.emptyOf())

        @Suppress("UNCHECKED_CAST")
        fun <E> empty(): PersistentSet<E> = EMPTY as PersistentSet<E>
    }

    override val size: Int
        get() = map.size

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun iterator(): Iterator<E> = PersistentOrderedSetIteratorBase(first, map)

    override fun builder(): PersistentSet.Builder<E> = PersistentOrderedSetBuilder(this)

    /**
     * Bulk changes go through a builder instead of creating a new set for each element.
     */
    override fun removeAll(predicate: (E) -> Boolean): PersistentSet<E> =
        builder()
            .let { builder ->
                builder.removeAll(predicate)
                builder.build()
            }

    /**
     * Re-adding an existing element keeps its original position and returns this same instance.
     */
    override fun add(element: E): PersistentSet<E> =
        if (map.containsKey(element)) {
            // element exists
            this
        } else if (isEmpty()) {
            // empty set that needs new first / last entry
            PersistentOrderedSet(
                element,
                element,
                map.put(element, OptionalPair()),
            )
        } else {
            // The set is non-empty here, so last is a real key with an entry. The new element is
            // linked as its successor.
            val lastValue = map[last as E]!!
            PersistentOrderedSet(
                first,
                element,
                map
                    .put(last as E, lastValue.withSecond(element))
                    .put(element, OptionalPair().withFirst(last)),
            )
        }

    override fun addAll(elements: Collection<E>): PersistentSet<E> =
        builder().let { builder ->
            builder.addAll(elements)
            builder.build()
        }

    override fun clear(): PersistentSet<E> = empty()

    override fun remove(element: E): PersistentSet<E> {
        // Removing an absent element returns this unchanged.
        val value = map[element] ?: return this
        var newMap = map.remove(element)
        if (value.hasFirst()) {
            // The predecessor now skips the removed element and points at whatever followed it.
            newMap = newMap.put(value.first as E, newMap[value.first as E]!!.withSecond(value.second))
        }
        if (value.hasSecond()) {
            newMap = newMap.put(value.second as E, newMap[value.second as E]!!.withFirst(value.first))
        }
        // With no predecessor, the removed element was first, so its successor becomes first. With
        // no successor, its predecessor becomes last.
        return PersistentOrderedSet(
            if (value.hasFirst()) { first } else { value.second },
            if (value.hasSecond()) { last } else { value.first },
            newMap,
        )
    }

    override fun removeAll(elements: Collection<E>): PersistentSet<E> =
        builder().let { builder ->
            builder.removeAll(elements)
            builder.build()
        }

    override fun retainAll(elements: Collection<E>): PersistentSet<E> =
        builder().let { builder ->
            builder.retainAll(elements)
            builder.build()
        }
}
