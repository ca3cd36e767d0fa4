/*
 * Binds a layout rooted in a ConstraintLayout to the views that CameraScanBinding declares: a
 * PreviewView, two ImageViews and three AppTextViews. Construction maps the root and six id-tagged
 * views into an array in one pass and hands the typed slots to the superclass. There are no layout
 * variables, so the rebind cycle only resets the dirty flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScanCameraBinding extends CameraScanBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  // view ids mapped to their index in the bindings array
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(2131362691, 1);
    viewsWithIds.put(2131364113, 2);
    viewsWithIds.put(2131362693, 3);
    viewsWithIds.put(2131364328, 4);
    viewsWithIds.put(2131364072, 5);
    viewsWithIds.put(2131362168, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1, with all bits set, so hasPendingBindings reports true even before invalidateAll
   * narrows it to 1.
   */
  private long dirtyFlags = -1;
  public ScanCameraBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 7: the root in slot 0 and the six mapped ids in slots 1 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }
  private ScanCameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the superclass parameters, not the slot numbers: slot 6 comes first, then
    // 1, 3, 5, 2 and 4.
    super(bindingComponent, root, 0
      , (androidx.camera.view.PreviewView) bindings[6]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[3]
      , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
      , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
      , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on it, and invalidateAll
    // runs last so the first rebind sees every field set.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps dirtyFlags consistent between callers on different threads and the rebind
    // that clears it.
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
