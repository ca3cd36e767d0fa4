package app.model3;

import java.util.List;

/**
 * Represents a flat list of items.
 *
 * @see Catalog
 */
public interface Registry {

    /**
     * The entries are flat, with no parent or child links, unlike Catalog.
     */
    List<Item> getEntries();
}
