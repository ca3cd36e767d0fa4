package app.model3;

import java.util.List;

/**
 * Represents a category with its own code, name and child nodes
 */
public interface Category {

    /**
     * Categories code
     */
    String getCode();

    /**
     * Categories name
     */
    String getName();

    /**
     * Nodes under the categories
     */
    List<Node> getItems();
}
