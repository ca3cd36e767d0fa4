package app.model3;

import androidx.annotation.Nullable;

import java.util.Set;

/**
 * Represents a single node of a category tree
 */
public interface Node {

    /**
     * The node's (parent) item
     */
    Item getItem();

    /**
     * The node's parent
     */
    @Nullable Node getParent();

    /**
     * The node's (sub) children
     */
    Set<Node> getChildren();
}
