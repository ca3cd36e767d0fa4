/*
 * Gives typed access to the views of a loading-dose form: an add button, a first-dose
 * ValidatedEditText, a LinearLayout container and three text views. bindView wraps a tree that is
 * already inflated, while inflateView and inflateViewWithRoot create a new one. Each
 * non-deprecated method supplies DataBindingUtil.getDefaultComponent() and delegates to its
 * deprecated twin, which calls ViewDataBinding with the shared layout id. No state lives here
 * beyond the final view fields set in the constructor.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class LoadingDoseBinding3 extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppButton addLoadingDoseButton;

  @NonNull
  public final ValidatedEditText firstLoadingDoseInput;

  /**
   * Only the container itself is held here; views added to it later get no fields in this binding.
   */
  @NonNull
  public final LinearLayout loadingDoseLayout;

  @NonNull
  public final AppTextView loadingDoseInfoText;

  @NonNull
  public final AppTextView loadingReminderText;

  @NonNull
  public final AppTextView removeDoseText;

  /**
   * The three AppTextView arguments share a type, so their order must match the assignments below
   * or the texts would be swapped without any compile error.
   */
  protected LoadingDoseBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnAddLoadingDose, ValidatedEditText etFirstLoadingDose,
      LinearLayout llLoadingDoseContainer, AppTextView tvLoadingDoseInfo,
      AppTextView tvLoadingReminder, AppTextView tvRemoveDose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addLoadingDoseButton = btnAddLoadingDose;
    this.firstLoadingDoseInput = etFirstLoadingDose;
    this.loadingDoseLayout = llLoadingDoseContainer;
    this.loadingDoseInfoText = tvLoadingDoseInfo;
    this.loadingReminderText = tvLoadingReminder;
    this.removeDoseText = tvRemoveDose;
  }

  public static LoadingDoseBinding3 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bindView(View)}.
   */
  @Deprecated
  public static LoadingDoseBinding3 bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (LoadingDoseBinding3) androidx.databinding.ViewDataBinding.bind(component, view, 2131558767);
  }

  @NonNull
  public static LoadingDoseBinding3 inflateView(@NonNull LayoutInflater inflater) {
    // Trace: inflateView(inflater) calls inflateViewWithComponent(inflater, default component),
    // which calls inflateInternal(inflater, layout id, null, false, component). The result is
    // detached, and the caller must add it to a parent.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadingDoseBinding3 inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflateViewWithRoot(LayoutInflater, ViewGroup,
   * boolean)}.
   */
  @Deprecated
  @NonNull
  public static LoadingDoseBinding3 inflateViewWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the new tree to root as it is inflated. False with a non-null root
    // still uses root to build the layout params of the inflated root view.
    return (LoadingDoseBinding3) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558767, root, attachToRoot, component);
  }

  /**
   * This version is deprecated. Use {@link #inflateView(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static LoadingDoseBinding3 inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LoadingDoseBinding3) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558767, null, false, component);
  }
}
