/*
 * Exposes the six views of one layout as final fields: a heading text, an arrow image, top and
 * bottom divider views and two containers. Static factories either inflate the layout or wrap an
 * inflated view. Calls without a component pick up DataBindingUtil's default and pass through to
 * the component-taking overloads, which reach ViewDataBinding with one fixed layout id. A subclass
 * resolves the views and supplies them through the protected constructor.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ReportListBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View topDivider;

  @NonNull
  public final ImageView listArrow;

  @NonNull
  public final LinearLayout reportContainer;

  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final AppCompatTextView listHeading;

  /**
   * bottomDivider and topDivider are both plain Views passed in that order; swapping them still
   * compiles but exchanges the two fields.
   */
  protected ReportListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivider, View topDivider, ImageView listArrow, LinearLayout reportContainer,
      RelativeLayout listContainer, AppCompatTextView listHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
    this.listArrow = listArrow;
    this.reportContainer = reportContainer;
    this.listContainer = listContainer;
    this.listHeading = listHeading;
  }

  @NonNull
  public static ReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return ReportListBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return ReportListBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Same layout id as in the other inflate overload and in bind; all three must agree for this
    // type to match the layout.
    return ViewDataBinding.<ReportListBinding>inflateInternal(inflater, 2131559035, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the returned root stays detached until the caller
    // adds it somewhere.
    return ViewDataBinding.<ReportListBinding>inflateInternal(inflater, 2131559035, null, false, component);
  }

  public static ReportListBinding bind(@NonNull View view) {
    // Delegates to the component overload with the default component, the same default the inflate
    // overloads use.
    return ReportListBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast assumes the library returns a binding made
    // for this layout id.
    return (ReportListBinding)bind(component, view, 2131559035);
  }
}
