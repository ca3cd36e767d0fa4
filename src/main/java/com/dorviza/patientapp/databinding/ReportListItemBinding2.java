/*
 * Gives typed access to a list row layout with top and bottom divider Views, an arrow ImageView, a
 * heading AppTextView, a RelativeLayout row container and a LinearLayout for report entries. The
 * final fields are set once by the constructor, and the class declares no bindable variables. Its
 * inflate overloads reach ViewDataBinding.inflateInternal and its bind overloads reach
 * ViewDataBinding.bind, all with the same layout constant. DataBindingUtil's default component is
 * filled in when none is passed.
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

public abstract class ReportListItemBinding2 extends ViewDataBinding {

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

  /**
   * dividerBottom and dividerTop are both plain Views, so swapping these arguments would compile
   * and silently exchange the two dividers.
   */
  protected ReportListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerBottom, View dividerTop, ImageView ivListArrow,
      LinearLayout llReportContainer, RelativeLayout rlListContainer,
      AppTextView tvListHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.ivListArrow = ivListArrow;
    this.llReportContainer = llReportContainer;
    this.rlListContainer = rlListContainer;
    this.tvListHeading = tvListHeading;
  }

  @NonNull
  public static ReportListItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReportListItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the row is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportListItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This constant must match the one in bind so that a view inflated here can be bound again
    // later.
    return (ReportListItemBinding2) ViewDataBinding.inflateInternal(inflater, 2131558759, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReportListItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ReportListItemBinding2) ViewDataBinding.inflateInternal(inflater, 2131558759, null, false, component);
  }

  public static ReportListItemBinding2 bind(@NonNull View view) {
    // Binds a view tree that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportListItemBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (ReportListItemBinding2) ViewDataBinding.bind(component, view, 2131558759);
  }
}
