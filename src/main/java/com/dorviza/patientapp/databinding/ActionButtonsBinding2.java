/*
 * Connects HomeMessageBinding's view fields to an inflated layout that has no variables. The
 * constructor finds views by id and places them in a five-slot array. It passes four of them to
 * the superclass and keeps the root itself. The dirty-flag methods let the data-binding runtime
 * schedule one bind pass, and that pass only clears the flag because nothing is bound.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AutoScaleTextView;

public class ActionButtonsBinding2 extends HomeMessageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each entry maps a view id to its slot in the bindings array. Slot 0 is the root, so the
    // mapped slots start at 1.
    sViewsWithIds.put(2131364186, 1);
    sViewsWithIds.put(2131364029, 2);
    sViewsWithIds.put(2131362005, 3);
    sViewsWithIds.put(2131362020, 4);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * -1 sets every bit until the constructor's invalidateAll narrows it to 0x1. Any non-zero value
   * means a bind pass is pending.
   */
  private long dirtyFlags = -1L;

  public ActionButtonsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array size: the root plus the four mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActionButtonsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: slots 3 and 4 are the
    // buttons, and slots 2 and 1 are the text views. The 0 local fields means nothing is observed.
    super(bindingComponent, root, 0, (AppButton)bindings[3], (AppButton)bindings[4], (AutoScaleTextView)bindings[2], (AppTextView)bindings[1]
        );
    this.rootLayout = (RelativeLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Every id is reported as set, but no field stores the value.
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
  }
}
