/*
 * Concrete binding for a layout whose root is a ScrollView; a LinearLayout and a text view are
 * passed up to the parent binding class. The constructor maps three views, tags the root, then
 * calls invalidateAll, which sets the dirty flags to 0x2 and asks for a rebind. A change in
 * presenter field 0 ORs in bit 0x1. executeBindings only clears the flags and never touches a
 * view, so hasPendingBindings is true exactly between such a change and the next pass.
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
import com.dorviza.patientapp.presenter.dormeto.SymptomQuestionsPresenter;

public class DormeToBinding3 extends DormeToItemBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array: llContainer to 1 and tvTitle to 2. Slot 0 is the
   * root, so it has no entry here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dorviza.patientapp.R.id.llContainer, 1);
    sViewsWithIds.put(com.dorviza.patientapp.R.id.tvTitle, 2);
  }
  // views
  @NonNull
  private final ScrollView mboundView0;

  public DormeToBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 3 must cover the root plus both ids in sViewsWithIds, otherwise slots 1 and 2
    // would fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private DormeToBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields; onFieldChange treats local field 0 as the
    // presenter.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[1]
        , (AppTextView) bindings[2]
        );
    mboundView0 = (ScrollView) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so after this call the flags are exactly 0x2, and a pending 0x1
        // from a presenter change is dropped.
        mDirtyFlags = 0x2L;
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
    // Only variable id 43 is taken; for any other id the method returns false and stores nothing.
    if (43 == variableId) {
      setPresenter((SymptomQuestionsPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(@Nullable SymptomQuestionsPresenter Presenter) {
    this.presenter = Presenter;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the presenter; any other local field id falls through and reports no
      // change.
      case 0 :
        return onPresenterFieldChange((SymptomQuestionsPresenter) object, fieldId);
    }
    return false;
  }
  private boolean onPresenterFieldChange(SymptomQuestionsPresenter Presenter, int fieldId) {
    // Only field id 0 marks bit 0x1. For example, field id 5 returns false and leaves the flags as
    // they were.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // After this, hasPendingBindings returns false until invalidateAll or a presenter change
      // sets a bit again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
