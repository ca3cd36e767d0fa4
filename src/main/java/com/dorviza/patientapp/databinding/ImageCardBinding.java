/*
 * Builds a list item binding that has no bound variables. It locates eight views, passes seven to
 * the ReportListItemBinding constructor and keeps the root LinearLayout itself. Binding state is a
 * single dirty-flag word: invalidateAll marks it, executeBindings clears it and nothing else sets
 * it, so a rebind does no view work.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;

public class ImageCardBinding extends ReportListItemBinding  {

  @Nullable 
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable 
  private static final SparseIntArray sViewsWithIds;
  static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.divider, 1);
      sViewsWithIds.put(R.id.im_list_arrow, 2);
      sViewsWithIds.put(R.id.im_report_icon, 3);
      sViewsWithIds.put(R.id.list_items_title, 4);
      sViewsWithIds.put(R.id.textView, 5);
      sViewsWithIds.put(R.id.left_margin, 6);
      sViewsWithIds.put(R.id.right_to_left_title, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout contentLayout;
  /**
   * Starts with all bits set so hasPendingBindings reports true before the first pass; the
   * constructor then narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ImageCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // The count 8 sizes the bindings array: the root in slot 0 plus the seven id-mapped views in
      // slots 1 to 7.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
          , (android.view.View) bindings[6]
          , (android.view.View) bindings[1]
          , (android.widget.ImageView) bindings[3]
          , (android.widget.LinearLayout) bindings[7]
          , (android.widget.RelativeLayout) bindings[2]
          , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
          , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
          );
      this.contentLayout = (android.widget.LinearLayout) bindings[0];
      this.contentLayout.setTag(null);
      setRootTag(root);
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
          // Accepts no variables, yet returns true for any id and ignores the argument.
          return variableSet;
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
