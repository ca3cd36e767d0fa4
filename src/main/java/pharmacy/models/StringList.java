/*
 * Mutable holder of a nullable string list. The setter stores the caller's list itself, not a
 * copy.
 */
package pharmacy.models;

import androidx.annotation.Nullable;

import java.util.List;

public final class StringList {
    @Nullable
    private List<String> items;

    @Nullable
    public List<String> getItems() {
        return items;
    }

    public void setItems(@Nullable List<String> items) {
        this.items = items;
    }
}
