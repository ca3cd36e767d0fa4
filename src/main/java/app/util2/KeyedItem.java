/*
 * Item exposing an int key, which KeyedItemMap uses to index arrays of items.
 */
package app.util2;

public interface KeyedItem {

    int getKey();
}
