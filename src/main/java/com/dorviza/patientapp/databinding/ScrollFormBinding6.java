/*
 * Attaches SmoothStartInfoBinding's thirty-two views (two LinearLayouts and thirty AppTextViews)
 * to an inflated layout rooted at a ScrollView that has no variables. A static table maps each
 * view id to a slot from 1 to 32, and mapBindings fills a 33-slot array. The constructor then
 * passes the slots to the superclass in that class's parameter order, which differs from slot
 * order. The dirty flag only marks one empty bind pass.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public class ScrollFormBinding6 extends SmoothStartInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Entries are in slot order, but the ids themselves are not sorted, so finding a view's slot
    // means searching this list by id.
    sViewsWithIds.put(2131362962, 1);
    sViewsWithIds.put(2131364094, 2);
    sViewsWithIds.put(2131364378, 3);
    sViewsWithIds.put(2131363814, 4);
    sViewsWithIds.put(2131364259, 5);
    sViewsWithIds.put(2131364241, 6);
    sViewsWithIds.put(2131364493, 7);
    sViewsWithIds.put(2131364242, 8);
    sViewsWithIds.put(2131364451, 9);
    sViewsWithIds.put(2131364243, 10);
    sViewsWithIds.put(2131364454, 11);
    sViewsWithIds.put(2131364231, 12);
    sViewsWithIds.put(2131364232, 13);
    sViewsWithIds.put(2131364233, 14);
    sViewsWithIds.put(2131364244, 15);
    sViewsWithIds.put(2131364453, 16);
    sViewsWithIds.put(2131364245, 17);
    sViewsWithIds.put(2131364450, 18);
    sViewsWithIds.put(2131364246, 19);
    sViewsWithIds.put(2131364449, 20);
    sViewsWithIds.put(2131363168, 21);
    sViewsWithIds.put(2131364041, 22);
    sViewsWithIds.put(2131364015, 23);
    sViewsWithIds.put(2131364247, 24);
    sViewsWithIds.put(2131364452, 25);
    sViewsWithIds.put(2131364248, 26);
    sViewsWithIds.put(2131364106, 27);
    sViewsWithIds.put(2131363977, 28);
    sViewsWithIds.put(2131364107, 29);
    sViewsWithIds.put(2131364108, 30);
    sViewsWithIds.put(2131364429, 31);
    sViewsWithIds.put(2131364431, 32);
  }

  @NonNull
  private final ScrollView rootLayout;

  private long dirtyFlags = -1L;

  public ScrollFormBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 33 is the 32 mapped slots plus root slot 0. Adding a view needs a new entry above, a larger
    // size here and a new argument in the superclass call.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
  }

  private ScrollFormBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument n is not slot n. For example, the third argument is slot 4 and the fifth is slot
    // 23. A slot holding a view of another type would fail its cast here, during construction.
    super(bindingComponent, root, 0, (LinearLayout)bindings[1], (LinearLayout)bindings[21], (AppTextView)bindings[4], (AppTextView)bindings[28], (AppTextView)bindings[23], (AppTextView)bindings[22], (AppTextView)bindings[2], (AppTextView)bindings[27], (AppTextView)bindings[29], (AppTextView)bindings[30], (AppTextView)bindings[12], (AppTextView)bindings[13], (AppTextView)bindings[14], (AppTextView)bindings[6], (AppTextView)bindings[8], (AppTextView)bindings[10], (AppTextView)bindings[15], (AppTextView)bindings[17], (AppTextView)bindings[19], (AppTextView)bindings[24], (AppTextView)bindings[26], (AppTextView)bindings[5], (AppTextView)bindings[3], (AppTextView)bindings[31], (AppTextView)bindings[32], (AppTextView)bindings[20], (AppTextView)bindings[18], (AppTextView)bindings[9], (AppTextView)bindings[25], (AppTextView)bindings[16], (AppTextView)bindings[11], (AppTextView)bindings[7]
    	);
    // The root ScrollView comes from slot 0. Its tag is cleared before setRootTag links it to this
    // binding.
    this.rootLayout = (ScrollView)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single bit this class uses and asks the runtime for a pass.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from invalidateAll until executeBindings resets the flag.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered for observation, so this always returns false.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Returns true for every id, with no variable stored.
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only clears the flag. No view in the thirty-two fields is written here.
        dirtyFlags = 0x0L;
    }
  }
}
