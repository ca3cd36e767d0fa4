/*
 * Holds references to a small section made of a button, a ConstraintLayout container, a
 * description text and a divider view. With no bindable variable, it only exposes views. inflate
 * and bind route to ViewDataBinding with one fixed layout id and cast the outcome to this abstract
 * class. When no component is given, DataBindingUtil's default component is substituted.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class SavingCardDetailsBinding2 extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final AppButton saveCardDetailsButton;

  @NonNull
  public final ConstraintLayout fundLayout;

  @NonNull
  public final AppTextView descText;

  @NonNull
  public final View divider;

  /**
   * btnViewSavingCardDetails is stored as saveCardDetailsButton, and the generically named view1
   * is stored as divider. The subclass's argument order decides which views these fields
   * reference.
   */
  protected SavingCardDetailsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnViewSavingCardDetails, ConstraintLayout fundLayout, AppTextView tvDesc,
      View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveCardDetailsButton = btnViewSavingCardDetails;
    this.fundLayout = fundLayout;
    this.descText = tvDesc;
    this.divider = view1;
  }

  @NonNull
  public static SavingCardDetailsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SavingCardDetailsBinding2 inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through inflateWithRootAndComponent, so root and attachToRoot reach inflateInternal
    // unchanged.
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SavingCardDetailsBinding2 inflateWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (SavingCardDetailsBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558932, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SavingCardDetailsBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SavingCardDetailsBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558932, null, false, component);
  }

  public static SavingCardDetailsBinding2 bind(@NonNull View view) {
    // Carries no @NonNull on its return value, unlike the inflate methods.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavingCardDetailsBinding2 bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (SavingCardDetailsBinding2)androidx.databinding.ViewDataBinding.bind(component, view, 2131558932);
  }
}
