/*
 * Holds final references to the six views of one layout and has no bindable variables. Static
 * inflate methods create a new view tree from a single layout resource id, and bind methods wrap a
 * tree that already exists. The two-argument and one-argument inflate and the one-argument bind
 * fill in DataBindingUtil's default component, then delegate to the deprecated overloads that call
 * the library.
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

public abstract class PasswordEntryBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnNext;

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

  protected PasswordEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, ValidatedEditText etPassword, RelativeLayout rlParent,
      RelativeLayout txtEmailLayout, AppTextView txtForgotPassword, AppTextView txtPasswordInfo) {
    // _localFieldCount sizes the base class's observer storage, and the view arguments are stored
    // in declaration order.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.etPassword = etPassword;
    this.rlParent = rlParent;
    this.txtEmailLayout = txtEmailLayout;
    this.txtForgotPassword = txtForgotPassword;
    this.txtPasswordInfo = txtPasswordInfo;
  }

  @NonNull
  public static PasswordEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PasswordEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PasswordEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same layout id as the other overloads below. Only the parent and attach flag vary between
    // them.
    return ViewDataBinding.<PasswordEntryBinding>inflateInternal(inflater, 2131558676, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PasswordEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false is what the one-argument inflate relies on.
    return ViewDataBinding.<PasswordEntryBinding>inflateInternal(inflater, 2131558676, null, false, component);
  }

  public static PasswordEntryBinding bind(@NonNull View view) {
    // Works only on a view inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding type registered for this layout id.
    return (PasswordEntryBinding)bind(component, view, 2131558676);
  }
}
