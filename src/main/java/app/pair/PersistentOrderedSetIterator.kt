package app.pair

import java.util.ConcurrentModificationException

/** Iterator for [PersistentOrderedSetBuilder]. */
class PersistentOrderedSetIterator<E>
internal constructor(
    /** The builder backing the iterator. */
    private val builder: PersistentOrderedSetBuilder<E>,
) :
    PersistentOrderedSetIteratorBase<E>(
        nextKey = builder.first,
        map = builder.map,
    ),
    MutableIterator<E> {
    /** The latest element returned by [next]. */
    private var lastReturned = null as E?

    /** True iff the iterator can remove its [lastReturned] element. */
    private var canRemove = false

    /** Expected modification count of [PersistentOrderedSetBuilder.map]. */
    private var expectedModCount = builder.map.modCount

    /** Throws [ConcurrentModificationException] if this iterator is in a stale state. */
    private fun checkForComodification() {
        if (builder.map.modCount != expectedModCount) {
            throw ConcurrentModificationException()
        }
    }

    /** Throws if the current position of this iterator can't be removed. */
    private fun checkCanRemove() {
        // remove is allowed once per next(); calling it again first throws IllegalStateException.
        if (!canRemove) throw IllegalStateException()
    }

    override fun next(): E {
        // Any change to the map made through the builder rather than this iterator fails here
        // before advancing.
        checkForComodification()
        return super.next().also {
            lastReturned = it
            canRemove = true
        }
    }

    override fun remove() {
        checkCanRemove()
        builder.remove(lastReturned as E)
        lastReturned = null
        canRemove = false
        // builder.remove changes the map's modCount. Resyncing it lets iteration continue after
        // this iterator's own removal.
        expectedModCount = builder.map.modCount
        index -= 1
    }
}
