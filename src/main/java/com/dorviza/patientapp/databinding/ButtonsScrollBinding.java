/*
 * Binds a scrolling layout that declares no data variables. The public constructor finds the views
 * through a tag and id table, passes them to the parent binding, and requests one rebind. A single
 * dirty flag records whether that rebind is still pending, and executeBindings only clears it, so
 * no view values are written here.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public class ButtonsScrollBinding extends InjectionStatusBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Gives each view id its slot in the bindings array. The six ids take slots 1 to 6, and slot 0
   * is the seventh, which is why mapBindings is asked for 7 slots.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.svButtonsScroll, 1);
    viewsWithIds.put(R.id.buttonFaqs, 2);
    viewsWithIds.put(R.id.lblTitle, 3);
    viewsWithIds.put(R.id.buttonFacilityList, 4);
    viewsWithIds.put(R.id.lblDescription, 5);
    viewsWithIds.put(R.id.buttonGoToHub, 6);
  }

  /**
   * Starts as -1L, with every bit set, so the binding reports pending work even before
   * invalidateAll narrows the flag to 0x1L.
   */
  private long dirtyFlags = -1L;

  public ButtonsScrollBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }
  private ButtonsScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Views are passed in the parent constructor's parameter order, not in slot order, so
      // reordering this list would put views into the wrong fields. The 0 means no observable
      // fields are tracked.
      super(bindingComponent, root, 0
      , (AppButton) bindings[4]
      , (AppButton) bindings[2]
      , (AppButton) bindings[6]
      , (ScrollView) bindings[0]
      , (AppTextView) bindings[1]
      , (AppTextView) bindings[5]
      , (AppTextView) bindings[3]
      );
    // Clears the tag on this view, tags the root with this binding, and then marks everything
    // dirty so a first rebind is requested.
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock keeps reads and writes of the flag consistent when invalidateAll and
    // executeBindings run on different threads.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is no change to react to.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id, ignores the value and stores nothing.
    return true;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole rebind. After this, hasPendingBindings returns false until
    // the next invalidateAll.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
