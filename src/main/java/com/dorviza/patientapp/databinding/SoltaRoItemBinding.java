/*
 * Holds the thirteen view references of one layout: two dividers, an arrow icon, containers for a
 * list, chart, legend and report, a heading, three legend labels and an UpadacChartViewSymptoms
 * chart. The protected constructor assigns each reference once, so all are final and marked
 * @NonNull. Callers get an instance through the static inflate overloads, which create the views,
 * or the bind overloads, which wrap an existing view. The overloads without a component use
 * DataBindingUtil's default component, and the three that take one all pass the same layout id.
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
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.customview.UpadacChartViewSymptoms;

public abstract class SoltaRoItemBinding extends ViewDataBinding {

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView ivListArrow;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final LinearLayout llChartContainer;

  @NonNull
  public final LinearLayout llLegend;

  @NonNull
  public final LinearLayout llReportContainer;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final AppCompatTextView listHeadingText;

  @NonNull
  public final AppTextView tvLegendBetter;

  @NonNull
  public final AppTextView tvLegendSame;

  @NonNull
  public final AppTextView tvLegendWorse;

  @NonNull
  public final UpadacChartViewSymptoms upadacChartView;

  /**
   * Fields are assigned in parameter order, so a subclass must pass the views in exactly this
   * sequence; same-typed neighbours such as the two dividers or the three legend labels would swap
   * silently.
   */
  protected SoltaRoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerBottom,
      View dividerTop,
      ImageView ivListArrow,
      LinearLayout listContainer,
      LinearLayout llChartContainer,
      LinearLayout llLegend,
      LinearLayout llReportContainer,
      RelativeLayout rlContent,
      AppCompatTextView listHeadingText,
      AppTextView tvLegendBetter,
      AppTextView tvLegendSame,
      AppTextView tvLegendWorse,
      UpadacChartViewSymptoms upadacChartView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.ivListArrow = ivListArrow;
    this.listContainer = listContainer;
    this.llChartContainer = llChartContainer;
    this.llLegend = llLegend;
    this.llReportContainer = llReportContainer;
    this.rlContent = rlContent;
    this.listHeadingText = listHeadingText;
    this.tvLegendBetter = tvLegendBetter;
    this.tvLegendSame = tvLegendSame;
    this.tvLegendWorse = tvLegendWorse;
    this.upadacChartView = upadacChartView;
  }

  @NonNull
  public static SoltaRoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then delegates to the deprecated overload that does the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SoltaRoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root, attaching it only when attachToRoot is
    // true, and returns the binding as this type.
    return ViewDataBinding.<SoltaRoItemBinding>inflateInternal(inflater, 2131559200, root, attachToRoot, component);
  }

  @NonNull
  public static SoltaRoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent view, so the layout is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SoltaRoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SoltaRoItemBinding>inflateInternal(inflater, 2131559200, null, false, component);
  }

  public static SoltaRoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SoltaRoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against the same layout id used by inflate and casts the
    // result to this type.
    return (SoltaRoItemBinding)bind(component, view, 2131559200);
  }
}
