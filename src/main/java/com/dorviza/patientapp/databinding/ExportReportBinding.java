/*
 * Holds typed references to the views of a report export screen: cancel, export and view-report
 * buttons, two include checkboxes, a start-date field and the surrounding layouts. It declares no
 * bindable variables, so callers drive these views directly through the public final fields. Each
 * inflate and bind overload ends in a ViewDataBinding call with one shared integer constant, and
 * uses the default binding component when the caller gives none. The constructor fills every field
 * exactly once.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;

public abstract class ExportReportBinding extends ViewDataBinding {

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnExport;

  @NonNull
  public final AppButton btnViewReport;

  @NonNull
  public final AppCheckBox cbIncludeInjections;

  @NonNull
  public final AppCheckBox cbIncludeSymptoms;

  @NonNull
  public final UpadacAnimatedEditText etStartDate;

  @NonNull
  public final LinearLayout llExportActivity;

  @NonNull
  public final LinearLayout llIncludeInjections;

  @NonNull
  public final LinearLayout llIncludeSymptoms;

  @NonNull
  public final AppTextView tvSelectYour;

  @NonNull
  public final AppTextView tvSendYour;

  /**
   * The first three parameters are all AppButton and the two before etStartDate are AppCheckBox,
   * so argument order alone decides which view lands in which field. The parameter btCancel fills
   * btnCancel.
   */
  protected ExportReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btCancel, AppButton btnExport, AppButton btnViewReport,
      AppCheckBox cbIncludeInjections, AppCheckBox cbIncludeSymptoms,
      UpadacAnimatedEditText etStartDate, LinearLayout llExportActivity,
      LinearLayout llIncludeInjections, LinearLayout llIncludeSymptoms, AppTextView tvSelectYour,
      AppTextView tvSendYour) {
    // Must precede the field assignments; the base class records the binding component and root
    // view that the rest of the binding relies on.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btCancel;
    this.btnExport = btnExport;
    this.btnViewReport = btnViewReport;
    this.cbIncludeInjections = cbIncludeInjections;
    this.cbIncludeSymptoms = cbIncludeSymptoms;
    this.etStartDate = etStartDate;
    this.llExportActivity = llExportActivity;
    this.llIncludeInjections = llIncludeInjections;
    this.llIncludeSymptoms = llIncludeSymptoms;
    this.tvSelectYour = tvSelectYour;
    this.tvSendYour = tvSendYour;
  }

  @NonNull
  public static ExportReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExportReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and passes root and attachToRoot through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExportReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shares its constant with 252 and 261; the three must stay identical.
    return ViewDataBinding.inflateInternal(inflater, 2131558685, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ExportReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null parent and attachToRoot false, so the layout's root
    // keeps no parent LayoutParams.
    return ViewDataBinding.inflateInternal(inflater, 2131558685, null, false, component);
  }

  public static ExportReportBinding bind(@NonNull View view) {
    // Binds an existing view hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExportReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding found for the view is not an ExportReportBinding.
    return (ExportReportBinding)ViewDataBinding.bind(component, view, 2131558685);
  }
}
