/*
 * Binds one inflated layout whose fields are a next AppButton, a LinearLayout, a RelativeLayout
 * and an AppTextView, all final and set once in the constructor. Static inflate overloads create a
 * new view tree through ViewDataBinding.inflateInternal, and bind overloads wrap an existing view
 * through ViewDataBinding.bind. Both paths use the same id literal. Overloads that take no
 * component pass DataBindingUtil.getDefaultComponent() to the ones that do.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class CreatePinSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppButton nextButton;

  @NonNull
  public final LinearLayout createPinSuccessLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final AppTextView pinSuccessText;

  /**
   * Maps btnNext to nextButton, llCreatePinSuccess to createPinSuccessLayout, rlParent to
   * parentLayout and tvPinSuccess to pinSuccessText.
   */
  protected CreatePinSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, LinearLayout llCreatePinSuccess, RelativeLayout rlParent,
      AppTextView tvPinSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = btnNext;
    this.createPinSuccessLayout = llCreatePinSuccess;
    this.parentLayout = rlParent;
    this.pinSuccessText = tvPinSuccess;
  }

  @NonNull
  public static CreatePinSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest entry point: it uses the default component, no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreatePinSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the returned root view has no parent until the
    // caller adds it somewhere.
    return ViewDataBinding.<CreatePinSuccessBinding>inflateInternal(inflater, 2131558961, null, false, component);
  }

  @NonNull
  public static CreatePinSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreatePinSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the views join root right away; if it is false, root only shapes
    // their layout parameters.
    return ViewDataBinding.<CreatePinSuccessBinding>inflateInternal(inflater, 2131558961, root, attachToRoot, component);
  }

  public static CreatePinSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatePinSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Does not inflate anything; the cast expects a view built from the layout with this same id.
    return (CreatePinSuccessBinding)bind(component, view, 2131558961);
  }
}
