/*
 * Holds eight views of a welcome layout and supplies static factories that inflate the layout or
 * bind an existing root. The views are two AppButtons, a button row, three text views, a header
 * View and the RelativeLayout around them. A subclass passes the views to the protected
 * constructor, which stores them in public final fields. All factories end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with one layout id, and the shorter
 * overloads supply DataBindingUtil's default component.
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

public abstract class UppaWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final AppButton loginNowButton;

  @NonNull
  public final AppButton registerNowButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final AppTextView welcomeText;

  @NonNull
  public final AppTextView alreadyEnrolledText;

  @NonNull
  public final AppTextView welcomeDescText;

  /**
   * Typed only as View, so callers see no subclass-specific API on it.
   */
  @NonNull
  public final View welcomeHeaderView;

  @NonNull
  public final RelativeLayout welcomeScreenLayout;

  protected UppaWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnUppaLoginNow, AppButton btnUppaRegisterNow, LinearLayout llBtn,
      AppTextView tvUppaWelcome, AppTextView uppaAlreadyEnrolled, AppTextView uppaWelcomeDesc,
      View uppaWelcomeHeader, RelativeLayout uppaWelcomeScreen) {
    // Parameter names map to different field names, btnUppaLoginNow to loginNowButton and
    // btnUppaRegisterNow to registerNowButton among them. Both are AppButton, so swapped arguments
    // would compile and each field would hold the other button.
    super(_bindingComponent, _root, _localFieldCount);
    this.loginNowButton = btnUppaLoginNow;
    this.registerNowButton = btnUppaRegisterNow;
    this.buttonsLayout = llBtn;
    this.welcomeText = tvUppaWelcome;
    this.alreadyEnrolledText = uppaAlreadyEnrolled;
    this.welcomeDescText = uppaWelcomeDesc;
    this.welcomeHeaderView = uppaWelcomeHeader;
    this.welcomeScreenLayout = uppaWelcomeScreen;
  }

  @NonNull
  public static UppaWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UppaWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UppaWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (UppaWelcomeBinding) ViewDataBinding.inflateInternal(inflater, 2131559119, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UppaWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (UppaWelcomeBinding) ViewDataBinding.inflateInternal(inflater, 2131559119, null, false, component);
  }

  public static UppaWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UppaWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout for the cast to succeed.
    return (UppaWelcomeBinding) ViewDataBinding.bind(component, view, 2131559119);
  }
}
