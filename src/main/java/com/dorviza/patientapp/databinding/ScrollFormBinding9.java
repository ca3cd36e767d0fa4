/*
 * Maps an inflated view tree onto the NurseAmbassadorBinding2 superclass and keeps a single dirty
 * flag. sViewsWithIds assigns five view ids to slots 1 to 5 of the array that mapBindings fills,
 * with slot 0 as the root RelativeLayout. Binding writes no view values: invalidateAll sets the
 * flag and requests a rebind, and executeBindings clears it.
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

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public class ScrollFormBinding9 extends NurseAmbassadorBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.parent_layout, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.desc_text, 3);
    sViewsWithIds.put(R.id.option_layout, 4);
    sViewsWithIds.put(R.id.nurse_button, 5);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ScrollFormBinding9(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the array size: the root plus the five ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ScrollFormBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go to the superclass out of table order. nurse_button comes from slot 5 and
    // parent_layout from slot 1 as a ScrollView. Then come desc_text (3), title_text (2) and
    // option_layout (4), the last cast to AppTextView.
    super(bindingComponent, root, 0
        , (AppButton) bindings[5]
        , (ScrollView) bindings[1]
        , (AppTextView) bindings[3]
        , (AppTextView) bindings[2]
        , (AppTextView) bindings[4]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // marks all bindings dirty and requests a rebind
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Any local field id returns false, so no field change triggers a rebind.
      case 0 :
        return false;
      default :
        return false;
    }
  }
}
