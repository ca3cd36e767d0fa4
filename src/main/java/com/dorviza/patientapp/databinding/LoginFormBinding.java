package com.dorviza.patientapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.login.LoginPresenter;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class LoginFormBinding extends ViewDataBinding {

  @NonNull
  public final AppButton nextButton;

  @NonNull
  public final ValidatedEditText loginPresenterScrollview;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final AppTextView asRepTvBottom;

  @NonNull
  public final RelativeLayout asRepTv;

  @Bindable
  protected LoginPresenter emailPresenter;

  protected LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton nextButton,
      ValidatedEditText loginPresenterScrollview,
      RelativeLayout parentLayout,
      AppTextView asRepTvBottom,
      RelativeLayout asRepTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.loginPresenterScrollview = loginPresenterScrollview;
    this.parentLayout = parentLayout;
    this.asRepTvBottom = asRepTvBottom;
    this.asRepTv = asRepTv;
  }

  public abstract void setEmailPresenter(@Nullable LoginPresenter emailPresenter);

  @Nullable
  public LoginPresenter getEmailPresenter() {
    return emailPresenter;
  }
}
