/*
 * Binds a rebate portal layout whose views are only looked up by id and never filled from data.
 * The constructor fills a nine-slot array, hands slots 1 to 8 to the superclass and keeps slot 0
 * as the root RelativeLayout. It then requests one pass, which only clears the dirty flag.
 * setVariable accepts any id, and field changes mark nothing.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RebatePortalBinding4 extends SubmitClaimBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Each entry maps a view id to its slot in the bindings array. Slot 0 is the root, so it is
    // not listed.
    sViewsWithIds.put(2131363784, 1);
    sViewsWithIds.put(2131364263, 2);
    sViewsWithIds.put(2131363041, 3);
    sViewsWithIds.put(2131363070, 4);
    sViewsWithIds.put(2131363058, 5);
    sViewsWithIds.put(2131363021, 6);
    sViewsWithIds.put(2131362957, 7);
    sViewsWithIds.put(2131362059, 8);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public RebatePortalBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots are the root plus the eight ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private RebatePortalBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed fields. Each cast index must match the slot that sViewsWithIds
    // assigns to that view.
    super(bindingComponent, root, 0
        , (com.dorviza.patientapp.customview.AppButton) bindings[8]
        , (com.dorviza.patientapp.customview.ListItemSmallWithInfo) bindings[7]
        , (com.dorviza.patientapp.customview.ListItemSmallWithInfo) bindings[6]
        , (com.dorviza.patientapp.customview.ListItemSmallWithInfo) bindings[3]
        , (com.dorviza.patientapp.customview.ListItemRebatePortalImageDetails) bindings[5]
        , (com.dorviza.patientapp.customview.ListItemRebatePortalImageDetails) bindings[4]
        , (android.widget.ScrollView) bindings[1]
        , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit. hasPendingBindings reports true until executeBindings zeroes it.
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
      // Returns true for every id, so a caller cannot detect a variable this layout lacks.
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
