package app.model3;

import java.io.Serializable;

/**
 * Represents a single entry with a code, name and sort order
 */
public interface Item extends Serializable{

    /**
     * Item code
     */
    String getCode();

    /**
     * Items name
     */
    String getName();

    /**
     * Relative order of this item to its parent/sibling
     */
    int getSortOrder();
}
