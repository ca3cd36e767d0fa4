package app.widget.expandable;

import androidx.annotation.D_2;

/** An expandable view that also keeps an id hint for the component it was expanded for. */
public interface ExpandableWidget extends Expandable {

  /** Returns the id hint of the expanded component. */
  @D_2
  int getExpandedComponentIdHint();

  /**
   * Setter counterpart of getExpandedComponentIdHint, taking the same kind of id.
   */
  void setExpandedComponentIdHint(@D_2 int expandedComponentIdHint);
}
