/*
 * Connects the settings menu layout to its parent binding by locating the nine list-item views and
 * the root ScrollView, then clears flags without binding any data. Construction maps the views,
 * passes them to the parent constructor, tags the root and schedules one rebind. After that,
 * executeBindings only resets the dirty state, because no variables or observable fields are
 * bound.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.ListItemNormal;
import com.dorviza.patientapp.customview.ListItemNormalWithoutDesc;
import com.dorviza.patientapp.customview.ListItemSmall;

public class ListItemsBinding extends SettingsMenuBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is left for the root, so the ids
   * fill slots 1 through 9.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131363656, 1);
    sViewsWithIds.put(2131363635, 2);
    sViewsWithIds.put(2131363657, 3);
    sViewsWithIds.put(2131363679, 4);
    sViewsWithIds.put(2131363660, 5);
    sViewsWithIds.put(2131363595, 6);
    sViewsWithIds.put(2131363553, 7);
    sViewsWithIds.put(2131363549, 8);
    sViewsWithIds.put(2131363552, 9);
  }

  // views
  @NonNull
  private final ScrollView mboundView0;

  private long mDirtyFlags = -1L;

  public ListItemsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots cover the nine views with ids plus the root ScrollView at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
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
    // The parent is built with zero local fields, so no observable is ever registered and every
    // change reaches this empty switch and is ignored.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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

  private ListItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ListItemSmall) bindings[8]
        , (ListItemSmall) bindings[9]
        , (ListItemSmall) bindings[7]
        , (ListItemSmall) bindings[6]
        , (ListItemNormal) bindings[2]
        , (ListItemNormal) bindings[1]
        , (ListItemNormal) bindings[3]
        , (ListItemNormalWithoutDesc) bindings[5]
        , (ListItemNormal) bindings[4]
        );
    this.mboundView0 = (ScrollView) bindings[0];
    // Clears the tag that mapBindings used to find the root, so the view keeps no binding tag
    // after mapping.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
