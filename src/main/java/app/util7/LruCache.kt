/*
 * Thin wrapper over a LinkedHashMap in access order, so every successful get or put moves that key
 * to the end of the iteration order.
 */
package app.util7

class LruCache<K : Any, V : Any>(
    initialCapacity: Int = 16,
    loadFactor: Float = 0.75f
) {
    private val map: LinkedHashMap<K, V> = LinkedHashMap(initialCapacity, loadFactor, true)

    /**
     * The copy uses default capacity and load factor and re-inserts entries in the original's
     * current access order.
     */
    constructor(original: LruCache<out K, V>) : this() {
        original.entries().forEach { (key, value) ->
            put(key, value)
        }
    }

    fun get(key: K): V? = map[key]

    fun put(key: K, value: V): V? = map.put(key, value)

    fun remove(key: K): V? = map.remove(key)

    fun entries(): Set<Map.Entry<K, V>> = map.entries

    val isEmpty: Boolean
        get() = map.isEmpty()
}
