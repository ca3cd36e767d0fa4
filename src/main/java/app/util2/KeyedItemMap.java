/*
 * Indexes an array of keyed items into a SparseArrayCompat by getKey; for a duplicate key the
 * later item replaces the earlier one.
 */
package app.util2;

import androidx.collection.SparseArrayCompat;

public class KeyedItemMap {

    public static <T extends KeyedItem> SparseArrayCompat<T> indexByKey(T[] items, Class<T> _unused) {
        final SparseArrayCompat<T> indexed = new SparseArrayCompat<>();
        for (T item : items) {
            indexed.put(item.getKey(), item);
        }
        return indexed;
    }
}
