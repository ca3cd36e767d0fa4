/*
 * Binds the views of a layout holding a validated edit text, a button, a text view and two
 * relative layouts, and carries one bindable LoginPresenter variable. bind and inflate supply the
 * library's default component and delegate to the deprecated variants, which call the library with
 * one shared layout id and cast the result. The presenter is read through getEmailPresenter but
 * written only through the abstract setEmailPresenter, so a concrete subclass decides how a new
 * presenter reaches the views.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.login.LoginPresenter;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class EmailInputBinding extends ViewDataBinding {
  @NonNull
  public final AppButton nextButton;

  @NonNull
  public final ValidatedEditText emailEditText;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final AppTextView emailInfoText;

  @NonNull
  public final RelativeLayout emailLayout;

  /**
   * Protected so that a subclass setter can assign it; no code in this class writes it, so it
   * stays null until that setter runs.
   */
  @Bindable
  protected LoginPresenter emailPresenter;

  /**
   * Parameter names differ from the fields: llEmail becomes emailEditText and txtEmailLayout
   * becomes emailLayout. rlParent and txtEmailLayout are both RelativeLayouts, so exchanging them
   * compiles silently.
   */
  protected EmailInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, ValidatedEditText llEmail, RelativeLayout rlParent, AppTextView txtEmailInfo,
      RelativeLayout txtEmailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = btnNext;
    this.emailEditText = llEmail;
    this.parentLayout = rlParent;
    this.emailInfoText = txtEmailInfo;
    this.emailLayout = txtEmailLayout;
  }

  public static EmailInputBinding bind(@NonNull View root) {
    return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmailInputBinding bindWithComponent(@NonNull View root,
      @Nullable Object component) {
    // This layout id must match the one in the inflate variants; a root inflated from any other
    // layout yields a binding that fails this cast.
    return (EmailInputBinding)ViewDataBinding.bind(component, root, 2131558569);
  }

  @NonNull
  public static EmailInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmailInputBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmailInputBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (EmailInputBinding)ViewDataBinding.inflateInternal(inflater, 2131558569, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EmailInputBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned binding's root is unattached until the caller adds
    // it somewhere.
    return (EmailInputBinding)ViewDataBinding.inflateInternal(inflater, 2131558569, null, false, component);
  }

  @Nullable
  public LoginPresenter getEmailPresenter() {
    // Returns null before any presenter has been set, so callers must check before calling methods
    // on the result.
    return emailPresenter;
  }

  /**
   * Abstract, so the set of this class's bindings cannot be completed without a subclass; passing
   * null is allowed by the annotation.
   */
  public abstract void setEmailPresenter(@Nullable LoginPresenter emailPresenter1);
}
