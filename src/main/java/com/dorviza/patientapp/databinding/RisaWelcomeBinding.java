/*
 * Exposes the views of one welcome layout as typed final fields: two AppButtons, a LinearLayout,
 * three AppTextViews, a plain View header and a RelativeLayout screen container. A caller obtains
 * it by binding a view tree that exists or by inflating a new one. The overloads without a
 * component use DataBindingUtil's default component and pass through to the deprecated component
 * overloads. Those overloads call ViewDataBinding with a shared integer constant and cast.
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

public abstract class RisaWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnRisaLoginNow;

  @NonNull
  public final AppButton btnRisaRegisterNow;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final AppTextView risaAlreadyEnrolled;

  @NonNull
  public final AppTextView risaWelcomeDesc;

  /**
   * Declared as plain View, so callers must cast it to reach any subclass-specific methods.
   */
  @NonNull
  public final View risaWelcomeHeader;

  @NonNull
  public final RelativeLayout risaWelcomeScreen;

  @NonNull
  public final AppTextView tvRisaWelcome;

  protected RisaWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnRisaLoginNow, AppButton btnRisaRegisterNow, LinearLayout llBtn,
      AppTextView risaAlreadyEnrolled, AppTextView risaWelcomeDesc, View risaWelcomeHeader,
      RelativeLayout risaWelcomeScreen, AppTextView tvRisaWelcome) {
    // Superclass setup comes first, then each of the eight final view fields is set once from its
    // argument.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRisaLoginNow = btnRisaLoginNow;
    this.btnRisaRegisterNow = btnRisaRegisterNow;
    this.llBtn = llBtn;
    this.risaAlreadyEnrolled = risaAlreadyEnrolled;
    this.risaWelcomeDesc = risaWelcomeDesc;
    this.risaWelcomeHeader = risaWelcomeHeader;
    this.risaWelcomeScreen = risaWelcomeScreen;
    this.tvRisaWelcome = tvRisaWelcome;
  }

  public static RisaWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RisaWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The constant here matches the one used in every inflate overload, which keeps binding and
    // inflating tied to the same layout.
    return (RisaWelcomeBinding)bind(component, view, 2131558933);
  }

  @NonNull
  public static RisaWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RisaWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RisaWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflateInternal: with attachToRoot true the new tree is
    // added to root.
    return (RisaWelcomeBinding)inflateInternal(inflater, 2131558933, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RisaWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means no parent is involved, so the caller attaches getRoot() itself.
    return (RisaWelcomeBinding)inflateInternal(inflater, 2131558933, null, false, component);
  }
}
