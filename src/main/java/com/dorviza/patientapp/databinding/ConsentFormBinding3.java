/*
 * Binds a layout whose views are only looked up by id and never filled from data. The constructor
 * sizes a nine-slot array, hands slots 1 to 8 to the superclass and keeps slot 0 as the root
 * FrameLayout. It then requests one pass, and that pass only clears the dirty flag. Because no
 * view depends on a variable, setVariable accepts any id and field changes mark nothing.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConsentFormBinding3 extends NotificationCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Each entry maps a view id to its slot in the array that mapBindings fills. Slot 0 is not
    // listed here because it is the root.
    sViewsWithIds.put(2131363856, 1);
    sViewsWithIds.put(2131363561, 2);
    sViewsWithIds.put(2131362679, 3);
    sViewsWithIds.put(2131364455, 4);
    sViewsWithIds.put(2131364047, 5);
    sViewsWithIds.put(2131361993, 6);
    sViewsWithIds.put(2131362051, 7);
    sViewsWithIds.put(2131362967, 8);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ConsentFormBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots are the root plus the eight ids listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ConsentFormBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed fields are registered. Each cast index must match the slot given to
    // that view id in sViewsWithIds, or the cast fails at construction.
    super(bindingComponent, root, 0
        , (com.dorviza.patientapp.customview.AppButton) bindings[6]
        , (com.dorviza.patientapp.customview.AppButton) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.dorviza.risa.customview.RisaScrollView) bindings[1]
        , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
        , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the single bit this binding uses. hasPendingBindings reports true from here until
        // executeBindings zeroes it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Returns true for every id, so a caller cannot use the result to tell whether this layout
      // declares the variable.
      return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
