package app.widget.expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Keeps the expanded state of an expandable view and dispatches changes to its
 * {@link androidx.coordinatorlayout.widget.CoordinatorLayout} parent.
 */
public final class ExpandableBehaviorHelper {

  @NonNull private final View view;
  private boolean expanded = false;
  @IdRes private int expandedComponentIdHint = 0;

  /**
   * The expandable must itself be a View; any other implementation fails here with
   * ClassCastException.
   */
  public ExpandableBehaviorHelper(Expandable expandable) {
    this.view = (View) expandable;
  }

  /**
   * Changes reach the parent only when it is a CoordinatorLayout. With any other parent, or none,
   * nothing is sent.
   */
  private void dispatchDependentViews() {
    ViewParent viewParent = view.getParent();
    if (viewParent instanceof CoordinatorLayout) {
      ((CoordinatorLayout) viewParent).dispatchDependentViewsChanged(view);
    }
  }

  /** Returns the id hint of the expanded component. */
  @IdRes
  public int getExpandedComponentIdHint() {
    return expandedComponentIdHint;
  }

  /** Returns whether this view is expanded. */
  public boolean isExpanded() {
    return expanded;
  }

  /** Restores the state written by {@link #onSaveInstanceState()}. */
  public void onRestoreInstanceState(@NonNull Bundle bundle) {
    // Keys and defaults must match onSaveInstanceState. A bundle without them restores as
    // collapsed with hint 0 and dispatches nothing.
    expanded = bundle.getBoolean("expanded", false);
    expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
    if (expanded) {
      dispatchDependentViews();
    }
  }

  /** Saves the expanded state and the id hint into a new bundle. */
  @NonNull
  public Bundle onSaveInstanceState() {
    Bundle state = new Bundle();
    state.putBoolean("expanded", expanded);
    state.putInt("expandedComponentIdHint", expandedComponentIdHint);
    return state;
  }

  /**
   * Sets the expanded state. Returns whether the state changed, this is false if it already had
   * the given value.
   */
  public boolean setExpanded(boolean expand) {
    // Dispatch only on a real change, so repeated calls with the same value send nothing.
    if (this.expanded != expand) {
      this.expanded = expand;
      dispatchDependentViews();
      return true;
    }
    return false;
  }

  /** Sets the id hint of the expanded component. */
  public void setExpandedComponentIdHint(@IdRes int id) {
    expandedComponentIdHint = id;
  }
}
