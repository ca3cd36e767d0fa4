/*
 * Holds typed references to the views of a loading dose section: an add button, a
 * ValidatedEditText for the first dose, a LinearLayout container, an info text and a remove text.
 * Static factories inflate the layout or wrap an already inflated view, with the same layout id on
 * every path. The short overloads add DataBindingUtil's default component and hand off to the
 * deprecated ones, and the constructor fixes the fields once.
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
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class LoadingDoseBinding extends ViewDataBinding {

  @NonNull
  public final AppButton addLoadingDoseButton;

  /**
   * Typed as ValidatedEditText rather than a plain text field, so code using it can reach that
   * class's own methods directly.
   */
  @NonNull
  public final ValidatedEditText firstLoadingDoseEdit;

  /**
   * A LinearLayout container held by reference, so views added to it at run time appear in the
   * layout without new fields here.
   */
  @NonNull
  public final LinearLayout loadingDoseContainer;

  @NonNull
  public final AppTextView loadingDoseInfoText;

  /**
   * An AppTextView, not a button, so any click handling is set on it by code outside this class.
   */
  @NonNull
  public final AppTextView removeDoseText;

  /**
   * Five view parameters of four different types, so a swapped pair of these only compiles if both
   * are AppTextView.
   */
  protected LoadingDoseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnAddLoadingDose, ValidatedEditText etFirstLoadingDose,
      LinearLayout llLoadingDoseContainer, AppTextView tvLoadingDoseInfo,
      AppTextView tvRemoveDose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addLoadingDoseButton = btnAddLoadingDose;
    this.firstLoadingDoseEdit = etFirstLoadingDose;
    this.loadingDoseContainer = llLoadingDoseContainer;
    this.loadingDoseInfoText = tvLoadingDoseInfo;
    this.removeDoseText = tvRemoveDose;
  }

  @NonNull
  public static LoadingDoseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root and false for attachToRoot are passed through the two-argument overload, leaving
    // the returned view without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadingDoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadingDoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on this layout id mapping to a LoadingDoseBinding.
    return (LoadingDoseBinding)ViewDataBinding.inflateInternal(inflater, 2131559041, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoadingDoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LoadingDoseBinding)ViewDataBinding.inflateInternal(inflater, 2131559041, null, false, component);
  }

  public static LoadingDoseBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating anew.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingDoseBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoadingDoseBinding)ViewDataBinding.bind(component, view, 2131559041);
  }
}
