/*
 * Holds final references to the seven views of a list row layout: two divider views, an arrow
 * image, two containers and two text views. It has no bindable variables, so callers set content
 * on the fields directly. New trees come from the inflate overloads and existing ones are wrapped
 * by bind, and every path passes the same layout resource id to the library.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class ReportListBinding2 extends ViewDataBinding {
  /**
   * The dividers are plain Views, so setting their visibility is the main use without a cast.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView ivListArrow;

  @NonNull
  public final LinearLayout llReportContainer;

  @NonNull
  public final RelativeLayout rlListContainer;

  @NonNull
  public final AppTextView tvListHeading;

  @NonNull
  public final AppTextView tvListQuestion;

  protected ReportListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerBottom, View dividerTop, ImageView ivListArrow, LinearLayout llReportContainer,
      RelativeLayout rlListContainer, AppTextView tvListHeading, AppTextView tvListQuestion) {
    // _localFieldCount sizes observer storage in the base class, and the views are stored in
    // declared order.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.ivListArrow = ivListArrow;
    this.llReportContainer = llReportContainer;
    this.rlListContainer = rlListContainer;
    this.tvListHeading = tvListHeading;
    this.tvListQuestion = tvListQuestion;
  }

  @NonNull
  public static ReportListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReportListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReportListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This and the next method share one layout resource id. They differ only in parent and attach
    // flag.
    return ViewDataBinding.<ReportListBinding2>inflateInternal(inflater, 2131558755, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReportListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false here back the one-argument inflate.
    return ViewDataBinding.<ReportListBinding2>inflateInternal(inflater, 2131558755, null, false, component);
  }

  public static ReportListBinding2 bind(@NonNull View view) {
    // The view must come from this same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportListBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library mapping this layout id to ReportListBinding2.
    return (ReportListBinding2)bind(component, view, 2131558755);
  }
}
