/*
 * Declares a filter: a count of items and an accept test for each index.
 */
package app.filter;

import androidx.compose.ui.k_2;

public interface ItemFilter {
    int count();

    @k_2
    boolean accepts(int index);
}
