/*
 * Maps an inflated view tree onto the SuccessThanksBinding2 superclass and tracks whether a rebind
 * is pending. The view-id table places four views in slots 1 to 4 of the array that mapBindings
 * fills, with slot 0 as the root. The constructor then hands those views to the superclass in its
 * parameter order. Binding holds only a dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and no view values are written.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AutoScaleTextView;

public class ItemCardBinding extends SuccessThanksBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.item_card_image_view, 1);
    sViewsWithIds.put(R.id.item_card_title_view, 2);
    sViewsWithIds.put(R.id.item_card_details_view, 3);
    sViewsWithIds.put(R.id.item_card_goto_button, 4);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts with all bits set; invalidateAll in the constructor narrows it to 1. executeBindings
   * resets it to 0, which makes hasPendingBindings return false.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 5 sizes the array: the root plus the four ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered for the superclass: bindings[4] (item_card_goto_button) comes first,
    // then the image, title and details views from slots 1, 2 and 3.
    super(bindingComponent, root, 0
        , (AppButton) bindings[4]
        , (ImageView) bindings[1]
        , (AppTextView) bindings[2]
        , (AutoScaleTextView) bindings[3]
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
      case 0 :
        return false;
      default :
        return false;
    }
  }
}
