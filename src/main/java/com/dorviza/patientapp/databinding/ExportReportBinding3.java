/*
 * Holds typed references to the views of the report-export layout: three buttons, two check boxes,
 * a date field, three linear layouts and two text views. The class is abstract and declares no
 * bindable variables, and a concrete subclass supplies the views through the protected
 * constructor. Callers get an instance through bind, for a view tree that already exists, or
 * through inflate, which creates the tree. Every overload ends in the same layout id, and the
 * overloads without a component argument pass DataBindingUtil's default component.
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

public abstract class ExportReportBinding3 extends ViewDataBinding {
  @NonNull
  public final AppButton cancelButton;

  @NonNull
  public final AppButton exportButton;

  @NonNull
  public final AppButton viewReportButton;

  @NonNull
  public final AppCheckBox includeInjectionsCheckBox;

  @NonNull
  public final AppCheckBox includeSymptomsCheckBox;

  @NonNull
  public final UpadacAnimatedEditText startDateEditText;

  @NonNull
  public final LinearLayout exportActivityLayout;

  @NonNull
  public final LinearLayout includeInjectionsLayout;

  @NonNull
  public final LinearLayout includeSymptomsLayout;

  @NonNull
  public final AppTextView selectYourTextView;

  @NonNull
  public final AppTextView sendYourTextView;

  /**
   * Each argument is stored once in a final field, so the view references stay fixed for the life
   * of the binding. The argument order, not the names, decides which field each view lands in, and
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ExportReportBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnCancel, AppButton btnExport, AppButton btnViewReport,
      AppCheckBox cbIncludeInjections, AppCheckBox cbIncludeSymptoms,
      UpadacAnimatedEditText etStartDate, LinearLayout llExportActivity,
      LinearLayout llIncludeInjections, LinearLayout llIncludeSymptoms, AppTextView tvSelectYour,
      AppTextView tvSendYour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = btnCancel;
    this.exportButton = btnExport;
    this.viewReportButton = btnViewReport;
    this.includeInjectionsCheckBox = cbIncludeInjections;
    this.includeSymptomsCheckBox = cbIncludeSymptoms;
    this.startDateEditText = etStartDate;
    this.exportActivityLayout = llExportActivity;
    this.includeInjectionsLayout = llIncludeInjections;
    this.includeSymptomsLayout = llIncludeSymptoms;
    this.selectYourTextView = tvSelectYour;
    this.sendYourTextView = tvSendYour;
  }

  public static ExportReportBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExportReportBinding3 bind(@NonNull View view, @Nullable Object component) {
    // This layout id must stay equal to the one in the inflate overloads, since it ties this
    // binding to one layout.
    return (ExportReportBinding3)bind(component, view, 2131559102);
  }

  @NonNull
  public static ExportReportBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExportReportBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExportReportBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the new tree is not added to
    // it. A null root gives the tree no parent at all.
    return (ExportReportBinding3)inflateInternal(inflater, 2131559102, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ExportReportBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the overload above with a null root and attachToRoot false, so the inflated
    // tree has no parent.
    return (ExportReportBinding3)inflateInternal(inflater, 2131559102, null, false, component);
  }
}
