/*
 * Concrete binding for a camera preview layout. The public constructor maps the inflated view tree
 * into a seven-slot array, passes six of the slots to the parent class's view fields and keeps
 * slot 0 as the root layout. A single dirty-flag word tracks whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it. No variables or observable fields are bound, so a rebind only resets the flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CameraPreviewBinding2 extends CameraPreviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array. Slot 0 is reserved for the root, so these
   * entries use slots 1 to 6, which is why mapBindings is asked for 7 slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131362169, 1);
    sViewsWithIds.put(2131363557, 2);
    sViewsWithIds.put(2131361994, 3);
    sViewsWithIds.put(2131363560, 4);
    sViewsWithIds.put(2131362778, 5);
    sViewsWithIds.put(2131363949, 6);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts at -1 so the binding counts as pending from the start. The constructor's invalidateAll
   * then sets it to 1, and executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1L;

  public CameraPreviewBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private CameraPreviewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes its views in its own parameter order, not slot order, so the slots are
    // passed as 3, 1, 5, 2, 4, 6. For example, the view mapped to slot 3 in the table above
    // becomes the parent's first view.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (androidx.camera.view.PreviewView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Records this binding on the root view so the library can find it from that view later.
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind.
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
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
