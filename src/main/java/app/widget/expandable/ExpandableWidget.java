package app.widget.expandable;

import androidx.annotation.IdRes;

/** An expandable view that also keeps an id hint for the component it was expanded for. */
public interface ExpandableWidget extends Expandable {

  /** Returns the id hint of the expanded component. */
  @IdRes
  int getExpandedComponentIdHint();

  /**
   * Setter counterpart of getExpandedComponentIdHint, taking the same kind of id.
   */
  void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint);
}
