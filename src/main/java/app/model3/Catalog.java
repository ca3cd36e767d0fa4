package app.model3;

import java.util.List;

/**
 * Represents a tree based structure of categories and their nodes.
 *
 * @see Registry
 */
public interface Catalog {

    /**
     * These are top-level categories. Their nodes can nest further through getChildren.
     */
    List<Category> getCategories();
}
