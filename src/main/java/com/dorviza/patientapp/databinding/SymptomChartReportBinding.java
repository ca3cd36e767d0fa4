/*
 * Holds final references to thirteen views of one layout: two plain Views, an ImageView, four
 * LinearLayouts, a RisaChartViewSymptoms, a RelativeLayout, an AppCompatTextView and three
 * AppTextViews. It declares no bindable variables, so callers fill the chart and labels through
 * these fields directly. Static factories create the binding by inflating or by binding an
 * existing view, and overloads without a component fetch DataBindingUtil's default component
 * before forwarding to inflateInternal or ViewDataBinding.bind with one shared integer constant.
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
import com.dorviza.risa.customview.RisaChartViewSymptoms;

public abstract class SymptomChartReportBinding extends ViewDataBinding {
  /**
   * Both dividers are typed as plain View, so only View members such as visibility are reachable
   * without a cast.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView listArrow;

  @NonNull
  public final LinearLayout reportContainer;

  @NonNull
  public final LinearLayout lowLayout;

  @NonNull
  public final LinearLayout reportValuesLayout;

  @NonNull
  public final LinearLayout symptomValuesLayout;

  /**
   * The field's type is fixed here; if the layout uses another class for this view, the field and
   * constructor parameter must change with it.
   */
  @NonNull
  public final RisaChartViewSymptoms chartView;

  @NonNull
  public final RelativeLayout listContainer;

  /**
   * Typed AppCompatTextView, unlike the three AppTextView labels below.
   */
  @NonNull
  public final AppCompatTextView headingText;

  @NonNull
  public final AppTextView highText;

  @NonNull
  public final AppTextView lowText;

  @NonNull
  public final AppTextView mediumText;

  /**
   * Four LinearLayouts and three AppTextViews arrive as adjacent same-typed arguments, so swapping
   * two of them compiles but binds the wrong views; the first three arguments go to
   * ViewDataBinding unchanged.
   */
  protected SymptomChartReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerBottom, View dividerTop, ImageView listArrow, LinearLayout reportContainer,
      LinearLayout lowLayout, LinearLayout reportValuesLayout, LinearLayout symptomValuesLayout,
      RisaChartViewSymptoms chartView, RelativeLayout listContainer,
      AppCompatTextView headingText, AppTextView highText, AppTextView lowText,
      AppTextView mediumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.listArrow = listArrow;
    this.reportContainer = reportContainer;
    this.lowLayout = lowLayout;
    this.reportValuesLayout = reportValuesLayout;
    this.symptomValuesLayout = symptomValuesLayout;
    this.chartView = chartView;
    this.listContainer = listContainer;
    this.headingText = headingText;
    this.highText = highText;
    this.lowText = lowText;
    this.mediumText = mediumText;
  }

  @NonNull
  public static SymptomChartReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with root null and attachToRoot false, leaving the root detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SymptomChartReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, LayoutInflater uses root only for layout
    // parameters and does not add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SymptomChartReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Keep this constant equal to the one in bind, or inflated and bound views would belong to
    // different layouts.
    return ViewDataBinding.<SymptomChartReportBinding>inflateInternal(inflater, 2131559036, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SymptomChartReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SymptomChartReportBinding>inflateInternal(inflater, 2131559036, null, false, component);
  }

  public static SymptomChartReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymptomChartReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast trusts that the view came from the layout named by the same constant.
    return (SymptomChartReportBinding)bind(component, view, 2131559036);
  }
}
