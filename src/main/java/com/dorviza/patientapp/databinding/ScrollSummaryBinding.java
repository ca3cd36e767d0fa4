/*
 * Concrete binding for a summary layout with no variables or expressions. It maps nine views into
 * slots, hands them to InjectionNotesBinding, and keeps a dirty mask only so the binding lifecycle
 * can run; executeBindings clears the mask and updates no view.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;

public class ScrollSummaryBinding extends InjectionNotesBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Ids map to slots 1 through 8; slot 0 is found by its binding tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.titleLayout, 1);
    sViewsWithIds.put(R.id.titleText, 2);
    sViewsWithIds.put(R.id.previousTitleLayout, 3);
    sViewsWithIds.put(R.id.previousIconLayout, 4);
    sViewsWithIds.put(R.id.nextTitleLayout, 5);
    sViewsWithIds.put(R.id.nextIconLayout, 6);
    sViewsWithIds.put(R.id.summeryTimeLayout, 7);
    sViewsWithIds.put(R.id.dateText, 8);
  }

  private long mDirtyFlags = -1;

  public ScrollSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ScrollSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0: nothing is observed, so onFieldChange has no slot to report.
    super(bindingComponent, root, 0
        , (View) bindings[8]
        , (View) bindings[6]
        , (View) bindings[4]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[5]
        , (RelativeLayout) bindings[1]
        , (ScrollView) bindings[0]
        , (AppTextView) bindings[2]
        );
    this.contentScroll.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value keeps hasPendingBindings true until the next executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id without storing the value.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the mask is all that is needed for hasPendingBindings to turn false after a pass.
      mDirtyFlags = 0;
    }
  }
}
