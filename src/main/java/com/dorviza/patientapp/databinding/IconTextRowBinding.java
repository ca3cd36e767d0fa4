/*
 * Binds ResourceListItemBinding2's five views (one ImageView, two RelativeLayouts and two
 * AppTextViews) to an inflated layout that has no variables, and keeps the root LinearLayout
 * privately. After construction the runtime sees one pending pass, which executeBindings clears
 * without writing any view content.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public class IconTextRowBinding extends ResourceListItemBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 are listed in order here, but the superclass call takes them in the order 5, 2,
    // 1, 3, 4.
    sViewsWithIds.put(2131363642, 1);
    sViewsWithIds.put(2131363571, 2);
    sViewsWithIds.put(2131364157, 3);
    sViewsWithIds.put(2131364168, 4);
    sViewsWithIds.put(2131362798, 5);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public IconTextRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root at 0 and the five mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private IconTextRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView)bindings[5], (RelativeLayout)bindings[2], (RelativeLayout)bindings[1], (AppTextView)bindings[3], (AppTextView)bindings[4]
        );
    // The root comes from slot 0 and its tag is cleared, then setRootTag links the root view to
    // this binding.
    this.rootLayout = (LinearLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this class uses. Any non-zero value counts as pending.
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
    // Nothing is observed, so change notices always return false.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Returns true for every id even though no variable is stored.
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only resets the flag, so hasPendingBindings turns false.
        dirtyFlags = 0x0L;
    }
  }
}
