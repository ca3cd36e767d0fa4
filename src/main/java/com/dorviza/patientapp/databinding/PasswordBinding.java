/*
 * Holds typed references to a password-entry layout's views: a next button, a ValidatedEditText,
 * two RelativeLayouts and two AppTextViews. Instances come from bind on an existing view or from
 * inflate. The default-component overloads forward to deprecated component-taking overloads, which
 * call ViewDataBinding with a shared integer constant and cast the result.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class PasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnNext;

  /**
   * Typed as ValidatedEditText, so this binding depends on that class being present in the layout
   * at this position.
   */
  @NonNull
  public final ValidatedEditText etPassword;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout txtEmailLayout;

  @NonNull
  public final AppTextView txtForgotPassword;

  @NonNull
  public final AppTextView txtPasswordInfo;

  protected PasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, ValidatedEditText etPassword, RelativeLayout rlParent,
      RelativeLayout txtEmailLayout, AppTextView txtForgotPassword, AppTextView txtPasswordInfo) {
    // The superclass must be initialised before the six final view fields are assigned from the
    // constructor arguments.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.etPassword = etPassword;
    this.rlParent = rlParent;
    this.txtEmailLayout = txtEmailLayout;
    this.txtForgotPassword = txtForgotPassword;
    this.txtPasswordInfo = txtPasswordInfo;
  }

  public static PasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view already carries a binding of another class.
    return (PasswordBinding)bind(component, view, 2131558964);
  }

  @NonNull
  public static PasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (PasswordBinding)inflateInternal(inflater, 2131558964, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach; attaching getRoot() to the screen is left to the
    // caller.
    return (PasswordBinding)inflateInternal(inflater, 2131558964, null, false, component);
  }
}
