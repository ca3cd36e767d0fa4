/*
 * Wires the PIN pad layout into its parent binding, which holds keypad buttons, six image views, a
 * table of keys, several relative layouts and a text view. The constructor locates twenty-three
 * views by id plus the root RelativeLayout, hands them to the parent in the parent's parameter
 * order, then schedules one rebind. No variables are bound, so each binding pass only clears the
 * dirty flags.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public class PinPadBinding extends PinEntryBinding5 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Binding slots 1 to 23 come from this table, and slot 0 is the root. Entry order does not
   * matter, but each id must map to the slot that the constructor reads for the matching parent
   * field.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131362906, 1);
    sViewsWithIds.put(2131363581, 2);
    sViewsWithIds.put(2131362654, 3);
    sViewsWithIds.put(2131363632, 4);
    sViewsWithIds.put(2131363395, 5);
    sViewsWithIds.put(2131362410, 6);
    sViewsWithIds.put(2131362411, 7);
    sViewsWithIds.put(2131362412, 8);
    sViewsWithIds.put(2131362413, 9);
    sViewsWithIds.put(2131362414, 10);
    sViewsWithIds.put(2131362415, 11);
    sViewsWithIds.put(2131363880, 12);
    sViewsWithIds.put(2131363314, 13);
    sViewsWithIds.put(2131363315, 14);
    sViewsWithIds.put(2131363316, 15);
    sViewsWithIds.put(2131363317, 16);
    sViewsWithIds.put(2131363318, 17);
    sViewsWithIds.put(2131363319, 18);
    sViewsWithIds.put(2131363320, 19);
    sViewsWithIds.put(2131363321, 20);
    sViewsWithIds.put(2131363322, 21);
    sViewsWithIds.put(2131363313, 22);
    sViewsWithIds.put(2131362113, 23);
  }

  private long mDirtyFlags = -1L;

  public PinPadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 equals the 23 table entries plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is pushed to views; resetting to 0 makes hasPendingBindings report false until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  private PinPadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order: slot 23 comes first, and
    // slot 0, the root, is passed as rlParent.
    super(bindingComponent, root, 0
        , (AppButton) bindings[23]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (ImageView) bindings[8]
        , (ImageView) bindings[9]
        , (ImageView) bindings[10]
        , (ImageView) bindings[11]
        , (AppTextView) bindings[3]
        , (View) bindings[1]
        , (AppButton) bindings[22]
        , (AppButton) bindings[13]
        , (AppButton) bindings[14]
        , (AppButton) bindings[15]
        , (AppButton) bindings[16]
        , (AppButton) bindings[17]
        , (AppButton) bindings[18]
        , (AppButton) bindings[19]
        , (AppButton) bindings[20]
        , (AppButton) bindings[21]
        , (RelativeLayout) bindings[5]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[0]
        , (RelativeLayout) bindings[4]
        , (TableLayout) bindings[12]
        );
    // The root is the only view found through a binding tag rather than the id table, so it is the
    // only tag cleared.
    this.rlParent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
