/*
 * Gives typed access to the four views of a savings card details layout: a button, a
 * ConstraintLayout container, a description text and a plain view. It declares no bindable
 * variables. Each of its bind and inflate overloads resolves to one fixed layout resource id
 * through the base class and casts the result to this type.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class SavingCardDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnViewSavingCardDetails;

  @NonNull
  public final ConstraintLayout fundLayout;

  @NonNull
  public final AppTextView tvDesc;

  @NonNull
  public final View view1;

  /**
   * Forwards the observed-field count to the base class and keeps each view reference as given,
   * with no null checks.
   */
  protected SavingCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnViewSavingCardDetails, ConstraintLayout fundLayout, AppTextView tvDesc,
      View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnViewSavingCardDetails = btnViewSavingCardDetails;
    this.fundLayout = fundLayout;
    this.tvDesc = tvDesc;
    this.view1 = view1;
  }

  /**
   * Uses DataBindingUtil's default component so callers can bind an existing view with a single
   * argument.
   */
  public static SavingCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static SavingCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (SavingCardDetailsBinding)bind(component, view, 2131559120);
  }

  @NonNull
  public static SavingCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SavingCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static SavingCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the base class returns a binding for this layout id and throws
    // ClassCastException otherwise.
    return (SavingCardDetailsBinding)inflateInternal(inflater, 2131559120, root, attachToRoot, component);
  }

  /**
   * This method is deprecated.
   * Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static SavingCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SavingCardDetailsBinding)inflateInternal(inflater, 2131559120, null, false, component);
  }
}
