/*
 * Contract to read and set an expanded flag; the setter returns a boolean.
 */
package app.widget.expandable;

public interface Expandable {
    public boolean isExpanded();

    public boolean setExpandedState(boolean expanded);
}
