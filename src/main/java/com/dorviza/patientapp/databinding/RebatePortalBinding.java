/*
 * Binds a layout rooted in a RelativeLayout to the view fields of ClaimDetailsBinding, with no
 * layout variables. The public constructor scans the root once with mapBindings, collecting the
 * root and each view whose id is in viewsWithIds into an array. The private constructor passes
 * those array slots to the superclass. The dirty flag cycle of invalidateAll, hasPendingBindings
 * and executeBindings lets the binding scheduler run, but executeBindings only clears the flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RebatePortalBinding extends ClaimDetailsBinding {
  /**
   * Null because the layout includes no other binding layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  // view ids mapped to their index in the bindings array
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(2131363784, 1);
    viewsWithIds.put(2131364014, 2);
    viewsWithIds.put(2131364385, 3);
    viewsWithIds.put(2131364375, 4);
    viewsWithIds.put(2131363983, 5);
    viewsWithIds.put(2131363070, 6);
    viewsWithIds.put(2131363058, 7);
    viewsWithIds.put(2131362957, 8);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts at -1, with all bits set, so a check made before invalidateAll already reports pending
   * work.
   */
  private long dirtyFlags = -1;
  public RebatePortalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // An array size of 9 gives slot 0 to the root and slots 1 to 8 to the eight ids mapped above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
  }
  private RebatePortalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Arguments are passed by slot, not in map order: slot 8 first, then 7 and 6, then 1. A
    // changed map entry must be matched here.
    super(bindingComponent, root, 0
      , (com.dorviza.patientapp.customview.ListItemSmallWithInfo) bindings[8]
      , (com.dorviza.patientapp.customview.ListItemRebatePortalImageDetails) bindings[7]
      , (com.dorviza.patientapp.customview.ListItemRebatePortalImageDetails) bindings[6]
      , (androidx.core.widget.NestedScrollView) bindings[1]
      , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
      , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
      , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
      , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
      );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clearing the root's tag and then calling setRootTag replaces the layout marker with a link
    // back to this binding; invalidateAll comes last so the first rebind is scheduled only after
    // every field is set.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
