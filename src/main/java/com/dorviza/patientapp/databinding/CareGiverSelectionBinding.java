/*
 * Wires HumiraAmbassadorBinding's eleven view fields to an inflated layout with no variables. Ids
 * map into a twelve-slot array, the constructor casts each slot to the type the superclass
 * expects, and the root RelativeLayout stays in a private field. invalidateAll, hasPendingBindings
 * and executeBindings share dirtyFlags under the object's lock, so a pending pass is visible from
 * any thread until executeBindings clears it.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;

public class CareGiverSelectionBinding extends HumiraAmbassadorBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 11 hold the mapped views and slot 0 is the root. SparseIntArray.put replaces the
    // value for a repeated key, so each id can fill only one slot.
    sViewsWithIds.put(2131362906, 1);
    sViewsWithIds.put(2131363784, 2);
    sViewsWithIds.put(2131362653, 3);
    sViewsWithIds.put(2131362651, 4);
    sViewsWithIds.put(2131362652, 5);
    sViewsWithIds.put(2131362657, 6);
    sViewsWithIds.put(2131363359, 7);
    sViewsWithIds.put(2131363356, 8);
    sViewsWithIds.put(2131363357, 9);
    sViewsWithIds.put(2131362006, 10);
    sViewsWithIds.put(2131362008, 11);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1L;

  public CareGiverSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 must be one more than the highest slot index, 11, so that every mapped slot fits in the
    // array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private CareGiverSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is passed as a plain View, so any view type may sit at that id. The three radio
    // buttons are passed from slots 8, 9 and 7, in that order.
    super(bindingComponent, root, 0, (AppButton)bindings[10], (AppButton)bindings[11], (AppTextView)bindings[4], (AppTextView)bindings[5], (AppTextView)bindings[3], (RadioGroup)bindings[6], (View)bindings[1], (AppRadioButton)bindings[8], (AppRadioButton)bindings[9], (AppRadioButton)bindings[7], (ScrollView)bindings[2]);
    this.rootLayout = (RelativeLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
      // Returns true for any id without storing anything, since the layout declares no variables.
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only resets the flag. Nothing in this class writes view content.
        dirtyFlags = 0x0L;
    }
  }
}
