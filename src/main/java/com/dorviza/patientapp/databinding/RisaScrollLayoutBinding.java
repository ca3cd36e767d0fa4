/*
 * Binds CardWithButtonBinding2's eight views, including a RisaScrollView, to an inflated layout
 * with no variables, and keeps the root FrameLayout in a private field. The id table fills slots 1
 * to 8 of a nine-slot array. The constructor casts each slot for the superclass. The dirty-flag
 * methods schedule one bind pass, which only resets the flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.customview.RisaScrollView;

public class RisaScrollLayoutBinding extends CardWithButtonBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, so mapped views start at slot 1. Each id here must be unique for its
    // slot to be filled.
    sViewsWithIds.put(2131363856, 1);
    sViewsWithIds.put(2131363561, 2);
    sViewsWithIds.put(2131362679, 3);
    sViewsWithIds.put(2131364455, 4);
    sViewsWithIds.put(2131364047, 5);
    sViewsWithIds.put(2131362115, 6);
    sViewsWithIds.put(2131362967, 7);
    sViewsWithIds.put(2131362296, 8);
  }

  @NonNull
  private final FrameLayout rootLayout;

  private long dirtyFlags = -1L;

  public RisaScrollLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the root plus eight ids. The size must stay one above the highest slot index, 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private RisaScrollLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Superclass order is: button from slot 6, text 8, image 3, linear layout 7, relative layout
    // 2, scroll view 1, then texts 5 and 4. Moving a view to another slot requires both this index
    // and the matching cast to change.
    super(bindingComponent, root, 0, (AppButton)bindings[6], (AppTextView)bindings[8], (ImageView)bindings[3], (LinearLayout)bindings[7], (RelativeLayout)bindings[2], (RisaScrollView)bindings[1], (AppTextView)bindings[5], (AppTextView)bindings[4]
        );
    this.rootLayout = (FrameLayout)bindings[0];
    // Clears the root's tag, then setRootTag ties the root view to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit used. Any non-zero value counts as a pending pass.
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
    // No field is observed, so every change notice is ignored.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Returns true for any variable id, though nothing is stored.
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Resets the flag under the lock so hasPendingBindings returns false. No view is changed.
        dirtyFlags = 0x0L;
    }
  }
}
