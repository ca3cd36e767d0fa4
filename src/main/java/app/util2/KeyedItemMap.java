package app.util2;

import androidx.collection.R0_2;

public class KeyedItemMap {

    /**
     * Adds each item under its getKey() value, in array order. The Class argument is never read.
     */
    public static <T extends KeyedItem> R0_2<T> indexByKey(T[] items, Class<T> _unused) {
        final R0_2<T> indexed = new R0_2<>();
        for (T item : items) {
            indexed.put(item.getKey(), item);
        }
        return indexed;
    }
}
