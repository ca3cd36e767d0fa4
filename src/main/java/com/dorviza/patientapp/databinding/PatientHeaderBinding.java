/*
 * Binds a header layout whose views are only looked up by id and never filled from data. The
 * constructor fills an eight-slot array, hands slots 1 to 7 to the superclass and keeps slot 0 as
 * the root LinearLayout. It then requests one pass, and that pass only clears the dirty flag.
 * setVariable accepts any id, and field changes mark nothing.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PatientHeaderBinding extends ResourceListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Each entry maps a view id to its slot in the bindings array. Slot 0 is the root, so it is
    // absent here.
    sViewsWithIds.put(2131362401, 1);
    sViewsWithIds.put(2131363642, 2);
    sViewsWithIds.put(2131363571, 3);
    sViewsWithIds.put(2131364157, 4);
    sViewsWithIds.put(2131364168, 5);
    sViewsWithIds.put(2131362798, 6);
    sViewsWithIds.put(2131362393, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PatientHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots are the root plus the seven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private PatientHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed fields. Each cast index must match the slot given to that id in
    // sViewsWithIds.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
        , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit. hasPendingBindings stays true until executeBindings clears it.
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
      // Returns true for any id, so the result never signals an unknown variable.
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
