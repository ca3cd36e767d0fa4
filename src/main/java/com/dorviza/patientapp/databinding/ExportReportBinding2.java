/*
 * Holds final references to the views of one layout: three AppButtons, two AppCheckBoxes, an
 * UpadacAnimatedEditText, three LinearLayouts and two AppTextViews. Instances come from the static
 * inflate and bind methods. Each of these either inflates the layout or binds an existing view
 * tree, and each ends in a ViewDataBinding call with the same numeric layout id. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and forward to the
 * overloads that take one.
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

public abstract class ExportReportBinding2 extends ViewDataBinding {

  @NonNull
  public final AppButton cancelButton;

  @NonNull
  public final AppButton exportButton;

  @NonNull
  public final AppButton viewReportButton;

  @NonNull
  public final AppCheckBox includeInjectionsCheck;

  @NonNull
  public final AppCheckBox includeSymptomsCheck;

  @NonNull
  public final UpadacAnimatedEditText startDateEdit;

  @NonNull
  public final LinearLayout exportLayout;

  @NonNull
  public final LinearLayout includeInjectionsLayout;

  @NonNull
  public final LinearLayout includeSymptomsLayout;

  @NonNull
  public final AppTextView selectYourText;

  @NonNull
  public final AppTextView sendYourText;

  /**
   * Views arrive positionally under different names (btCancel becomes cancelButton, etStartDate
   * becomes startDateEdit). Because three parameters share the AppButton type, a reordered
   * argument list still compiles but silently swaps which button each field holds.
   */
  protected ExportReportBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btCancel, AppButton btnExport, AppButton btnViewReport,
      AppCheckBox cbIncludeInjections, AppCheckBox cbIncludeSymptoms,
      UpadacAnimatedEditText etStartDate, LinearLayout llExportActivity,
      LinearLayout llIncludeInjections, LinearLayout llIncludeSymptoms, AppTextView tvSelectYour,
      AppTextView tvSendYour) {
    // Java requires the super call first; it hands the component, root view and local field count
    // to ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = btCancel;
    this.exportButton = btnExport;
    this.viewReportButton = btnViewReport;
    this.includeInjectionsCheck = cbIncludeInjections;
    this.includeSymptomsCheck = cbIncludeSymptoms;
    this.startDateEdit = etStartDate;
    this.exportLayout = llExportActivity;
    this.includeInjectionsLayout = llIncludeInjections;
    this.includeSymptomsLayout = llIncludeSymptoms;
    this.selectYourText = tvSelectYour;
    this.sendYourText = tvSendYour;
  }

  /**
   * Shortest route: forwards to the (inflater, component) overload with the default component, so
   * the tree is neither parented nor attached.
   */
  @NonNull
  public static ExportReportBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Here root only supplies layout parameters unless attachToRoot is true, in which case
   * LayoutInflater also adds the inflated tree to root.
   */
  @NonNull
  public static ExportReportBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExportReportBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the next overload; the id must stay equal to the one bind
    // passes, or bind and inflate would refer to different layouts.
    return (ExportReportBinding2)ViewDataBinding.inflateInternal(inflater, 2131559050, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ExportReportBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives the inflated views no parent layout parameters.
    return (ExportReportBinding2)ViewDataBinding.inflateInternal(inflater, 2131559050, null, false, component);
  }

  /**
   * Used when the view tree already exists; it delegates with the default component.
   */
  public static ExportReportBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExportReportBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the library returns a binding of another class for
    // this view and id.
    return (ExportReportBinding2)ViewDataBinding.bind(component, view, 2131559050);
  }
}
