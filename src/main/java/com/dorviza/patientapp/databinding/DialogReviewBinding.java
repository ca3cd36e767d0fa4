/*
 * Gives typed access to a layout made of two AppButtons, a ConstraintLayout and two AppTextViews.
 * It declares no bindable variables or setters, so callers change content directly through the
 * public view fields. Every inflate and bind overload hands the same integer constant to
 * ViewDataBinding, and the forms without a component use the library default.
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

public abstract class DialogReviewBinding extends ViewDataBinding {
  @NonNull
  public final AppButton buttonNegative;

  @NonNull
  public final AppButton buttonPositive;

  @NonNull
  public final ConstraintLayout clReview;

  @NonNull
  public final AppTextView tvMessage;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * The base constructor receives the first three arguments. Each of the five views is then stored
   * once in its final field, and tvMessage and tvTitle share a type, so their order matters.
   */
  protected DialogReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonNegative, AppButton buttonPositive, ConstraintLayout clReview,
      AppTextView tvMessage, AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.clReview = clReview;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the two-argument overload, which passes a null parent and false for
    // attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated views are added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Must use the same constant as the other inflate overload and bind, so that all of them
    // target one layout.
    return ViewDataBinding.<DialogReviewBinding>inflateInternal(inflater, 2131558688, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogReviewBinding>inflateInternal(inflater, 2131558688, null, false, component);
  }

  /**
   * Binds an existing view hierarchy with the default component instead of inflating a new one.
   */
  public static DialogReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned by the base method to this class.
    return (DialogReviewBinding)bind(component, view, 2131558688);
  }
}
