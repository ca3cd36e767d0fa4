/*
 * A concrete binding for a layout with no bound variables. It resolves eight views, passes seven
 * of them to the AddressConfirmBinding superclass and keeps the scrolling root itself. The dirty
 * mask only records that a pass is pending; executeBindings writes nothing to the views and just
 * clears the mask.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemSmallWithInfo;

public class ReminderCardBinding2 extends AddressConfirmBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  @NonNull
  private final ScrollView scrollRoot;

  // Bit mask of pending binding updates
  private long dirtyFlags = -1L;

  public ReminderCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: slot 0 is the root ScrollView, and slots 1 to 7 come from viewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
  }

  private ReminderCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 0 because no observable object is registered, which is why onFieldChange
    // returns false.
    super(bindingComponent, root, 0
    , (AppButton) bindings[7]
    , (ListItemSmallWithInfo) bindings[6]
    , (RelativeLayout) bindings[2]
    , (RelativeLayout) bindings[1]
    , (AppTextView) bindings[4]
    , (AppTextView) bindings[5]
    , (AppTextView) bindings[3]
    );
    this.scrollRoot = (ScrollView) bindings[0];
    this.scrollRoot.setTag(null);
    // Stores this binding on the root view so the binding can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value makes hasPendingBindings true until the next executeBindings.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  static {
    includedLayouts = null;
    viewsWithIds.put(2131363626, 1);
    viewsWithIds.put(2131363570, 2);
    viewsWithIds.put(2131364455, 3);
    viewsWithIds.put(2131364044, 4);
    viewsWithIds.put(2131364045, 5);
    viewsWithIds.put(2131362957, 6);
    viewsWithIds.put(2131361982, 7);
  }
}
