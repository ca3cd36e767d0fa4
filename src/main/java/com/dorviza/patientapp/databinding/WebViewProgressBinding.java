package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.utils.MeasuredHeightWebView;

/**
 * Binds a layout with a web view, a progress bar, text labels and nested layouts that has no data
 * variables. It maps views through a tag and id table, hands them to the parent binding, and
 * requests one rebind. A single dirty flag reports pending work until executeBindings clears it,
 * and no view values are set in between.
 */
public class WebViewProgressBinding extends SavingsCardHelpBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Seven ids take slots 1 to 7, and slot 0 is the eighth, so mapBindings is asked for 8 slots.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.layoutWebViewProgressParent, 1);
    viewsWithIds.put(R.id.layoutWebViewProgressHeader, 2);
    viewsWithIds.put(R.id.layoutWebViewProgressDate, 3);
    viewsWithIds.put(R.id.lblWebViewProgressTitle, 4);
    viewsWithIds.put(R.id.webViewProgress, 5);
    viewsWithIds.put(R.id.healthCloudNavigationProgress, 6);
    viewsWithIds.put(R.id.layoutWebViewProgressDateHeader, 7);
  }

  /**
   * Begins with every bit set, so work is reported as pending until executeBindings runs.
   */
  private long dirtyFlags = -1L;

  public WebViewProgressBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }
  private WebViewProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots are listed in the parent constructor's parameter order, not numerically. For
      // example, bindings[6] is the second view argument and bindings[5] the last, so reordering
      // would mismatch fields and casts.
      super(bindingComponent, root, 0
      , (LinearLayout) bindings[0]
      , (ProgressBar) bindings[6]
      , (AppTextView) bindings[7]
      , (LinearLayout) bindings[3]
      , (AppTextView) bindings[1]
      , (AppTextView) bindings[2]
      , (AppTextView) bindings[4]
      , (MeasuredHeightWebView) bindings[5]
      );
    // Clears this view's tag before the root is tagged with this binding and a first rebind is
    // requested.
    this.llCdSavingsCardHelpParent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock keeps the flag consistent between invalidateAll and executeBindings on different
    // threads.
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
    // No observable fields exist, so this always reports no change.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and ignores the value.
    return true;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is all the rebind does, so hasPendingBindings turns false until
    // invalidateAll runs again.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
