/*
 * Holds final references to the views of one layout. These are a ChartViewSymptoms, two divider
 * Views, an ImageView, four LinearLayouts, a RelativeLayout, an AppCompatTextView and three
 * AppTextViews. The static inflate and bind methods create instances. The short overloads add
 * DataBindingUtil.getDefaultComponent() and forward, so each path reaches ViewDataBinding with the
 * same numeric layout id and casts the result to this type.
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
import com.dorviza.patientapp.customview.ChartViewSymptoms;

public abstract class ReportSymptomsBinding extends ViewDataBinding {

  @NonNull
  public final ChartViewSymptoms chart;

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
  public final LinearLayout reportValues;

  @NonNull
  public final LinearLayout symptomValues;

  @NonNull
  public final RelativeLayout listContainer;

  /**
   * Unlike highText, lowText and mediumText, this field is an AppCompatTextView, so AppTextView
   * methods are unavailable on it.
   */
  @NonNull
  public final AppCompatTextView listHeading;

  @NonNull
  public final AppTextView highText;

  @NonNull
  public final AppTextView lowText;

  @NonNull
  public final AppTextView mediumText;

  /**
   * Views arrive by position. The four LinearLayouts, two Views and three AppTextViews share
   * types, so misordered arguments compile but bind the wrong views.
   */
  protected ReportSymptomsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChartViewSymptoms chart, View dividerBottom, View dividerTop, ImageView ivListArrow,
      LinearLayout llReportContainer, LinearLayout lnLow, LinearLayout lnReportValues,
      LinearLayout lnSymtomValues, RelativeLayout rlListContainer, AppCompatTextView tvListHeading,
      AppTextView txtHigh, AppTextView txtLow, AppTextView txtMedium) {
    // Must come first under Java rules; it stores the component, root and field count in
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    // These three parameters share their fields' names, so the this prefix is what targets the
    // fields.
    this.chart = chart;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.listArrow = ivListArrow;
    this.reportContainer = llReportContainer;
    this.lowLayout = lnLow;
    this.reportValues = lnReportValues;
    this.symptomValues = lnSymtomValues;
    this.listContainer = rlListContainer;
    this.listHeading = tvListHeading;
    this.highText = txtHigh;
    this.lowText = txtLow;
    this.mediumText = txtMedium;
  }

  /**
   * Delegates with the default component to the parentless overload.
   */
  @NonNull
  public static ReportSymptomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true makes LayoutInflater add the views to root; false uses root only for layout
   * parameters.
   */
  @NonNull
  public static ReportSymptomsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReportSymptomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The id must equal the one in the other inflate overload and bind.
    return (ReportSymptomsBinding)ViewDataBinding.inflateInternal(inflater, 2131558762, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReportSymptomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null root and false, the views return detached and without parent layout parameters.
    return (ReportSymptomsBinding)ViewDataBinding.inflateInternal(inflater, 2131558762, null, false, component);
  }

  /**
   * For an existing view tree; uses the default component.
   */
  public static ReportSymptomsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportSymptomsBinding bind(@NonNull View view, @Nullable Object component) {
    // A binding of another class from the library makes this cast throw ClassCastException.
    return (ReportSymptomsBinding)ViewDataBinding.bind(component, view, 2131558762);
  }
}
