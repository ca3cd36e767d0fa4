/*
 * Attaches NotificationReminderBinding's view fields to an inflated layout by mapping three ids
 * plus the root into a four-slot array. The root ConstraintLayout goes to the superclass as
 * llNotificationReminders instead of a private field. The flag methods only schedule an empty bind
 * pass and clear it afterwards.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public class CardActionBinding extends NotificationReminderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131364455, 1);
    sViewsWithIds.put(2131364186, 2);
    sViewsWithIds.put(2131362134, 3);
  }

  private long dirtyFlags = -1L;

  public CardActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the array size: slot 0 for the root plus the three mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CardActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppButton)bindings[3], (ConstraintLayout)bindings[0], (AppTextView)bindings[2], (AppTextView)bindings[1]
        );
    // The root is also the superclass field llNotificationReminders, so its tag is cleared through
    // that field before setRootTag links the root view to this binding.
    this.llNotificationReminders.setTag(null);
    setRootTag(root);
    // Sets flag 0x1, so hasPendingBindings reports true until the first executeBindings runs.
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
      // Every variable id is reported as set, though nothing is stored.
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing under the same lock as invalidateAll makes hasPendingBindings return false. No
        // view is touched.
        dirtyFlags = 0x0L;
    }
  }
}
