/*
 * Exposes an email entry screen's views and one bindable LoginEmailPresenter. The views are a
 * ValidatedEditText for the address, a next button, an info text with its container, a header view
 * and the surrounding layouts. An instance is obtained through an inflate or bind overload, all
 * sharing one layout constant. The presenter is then passed to the abstract setter, which a
 * concrete subclass implements and which fills the protected field that the getter reads.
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

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;

import ui.login.LoginEmailPresenter;

public abstract class RisaLoginEmailBinding extends ViewDataBinding {
  @NonNull
  public final AppButton nextButton;

  @NonNull
  public final ValidatedEditText emailEditText;

  /**
   * Declared as a plain View, so only View methods are available on the header without a cast.
   */
  @NonNull
  public final View loginHeader;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final RelativeLayout emailParentLayout;

  @NonNull
  public final AppTextView emailInfoText;

  @NonNull
  public final RelativeLayout emailInfoLayout;

  @Bindable
  protected LoginEmailPresenter risaLoginPresenter;

  /**
   * Three RelativeLayout parameters are renamed on assignment, and the last one becomes
   * emailInfoLayout even though its name starts with txt. Passing them out of order compiles but
   * swaps the containers.
   */
  protected RisaLoginEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnRisaEmailNext, ValidatedEditText etRisaEmail, View risaLoginHeader,
      RelativeLayout rlRisaLoginEmail, RelativeLayout rlRisaLoginEmailParent,
      AppTextView txtRisaEmailInfo, RelativeLayout txtRisaEmailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = btnRisaEmailNext;
    this.emailEditText = etRisaEmail;
    this.loginHeader = risaLoginHeader;
    this.emailLayout = rlRisaLoginEmail;
    this.emailParentLayout = rlRisaLoginEmailParent;
    this.emailInfoText = txtRisaEmailInfo;
    this.emailInfoLayout = txtRisaEmailLayout;
  }

  public abstract void setRisaLoginPresenter(@Nullable LoginEmailPresenter risaLoginPresenter);

  /**
   * Returns null until the setter has stored a presenter, and again after it is set to null.
   */
  @Nullable
  public LoginEmailPresenter getRisaLoginPresenter() {
    return risaLoginPresenter;
  }

  @NonNull
  public static RisaLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RisaLoginEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RisaLoginEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Shares its layout constant with the other inflate and bind calls. Keeping them equal makes
    // every route yield this binding type for the cast.
    return (RisaLoginEmailBinding)ViewDataBinding.inflateInternal(inflater, 2131558928, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RisaLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RisaLoginEmailBinding)ViewDataBinding.inflateInternal(inflater, 2131558928, null, false, component);
  }

  public static RisaLoginEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RisaLoginEmailBinding bind(@NonNull View view, @Nullable Object component) {
    return (RisaLoginEmailBinding)bind(component, view, 2131558928);
  }
}
