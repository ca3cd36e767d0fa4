/*
 * Abstract view holder for an email login screen: eight views held as final fields, plus one
 * bindable presenter that subclasses store through setPresenter. The constructor takes the views
 * by position under parameter names that differ from the fields. The static inflate and bind
 * overloads all reach ViewDataBinding with one fixed id and fall back to DataBindingUtil's default
 * component.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;
import login.LoginEmailPresenter;

public abstract class UpadacLoginEmailBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnEmailNext;

  @NonNull
  public final UpadacAnimatedEditText etEmail;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final RelativeLayout rlLoginEmail;

  @NonNull
  public final RelativeLayout rlLoginEmailParent;

  @NonNull
  public final AppTextView txtEmailInfo;

  @NonNull
  public final RelativeLayout txtEmailLayout;

  @NonNull
  public final View loginHeader;

  @Bindable
  protected LoginEmailPresenter presenter;

  /**
   * Each argument goes to the field in the same position, whatever its parameter name, ending with
   * the header view stored as a plain View. A subclass must pass the views in this order.
   */
  protected UpadacLoginEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnUpadacEmailNext, UpadacAnimatedEditText etUpadacEmail, LinearLayout llBtn,
      RelativeLayout rlUpadacLoginEmail, RelativeLayout rlUpadacLoginEmailParent,
      AppTextView txtUpadacEmailInfo, RelativeLayout txtUpadacEmailLayout, View upadacLoginHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEmailNext = btnUpadacEmailNext;
    this.etEmail = etUpadacEmail;
    this.llBtn = llBtn;
    this.rlLoginEmail = rlUpadacLoginEmail;
    this.rlLoginEmailParent = rlUpadacLoginEmailParent;
    this.txtEmailInfo = txtUpadacEmailInfo;
    this.txtEmailLayout = txtUpadacEmailLayout;
    this.loginHeader = upadacLoginHeader;
  }

  /**
   * Implemented by the concrete subclass. The getter below only returns what is stored in the
   * field, which is null until a presenter is set.
   */
  public abstract void setPresenter(@Nullable LoginEmailPresenter presenter);

  @Nullable
  public LoginEmailPresenter getPresenter() {
    return presenter;
  }

  @NonNull
  public static UpadacLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpadacLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpadacLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same fixed id as the other factory methods. The result is a concrete subclass,
    // because this class is abstract.
    return androidx.databinding.ViewDataBinding.<UpadacLoginEmailBinding>inflateInternal(inflater, 2131559118, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UpadacLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<UpadacLoginEmailBinding>inflateInternal(inflater, 2131559118, null, false, component);
  }

  public static UpadacLoginEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpadacLoginEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same id as inflate and casts the base result to this type.
    return (UpadacLoginEmailBinding)bind(component, view, 2131559118);
  }
}
