/*
 * Keeps final references to twenty views of one layout. These include six AppButtons, a
 * ValidatedEditText, an ImageView, six RelativeLayouts, a LinearLayout, a Material TabLayout, a
 * RisaActivityViewPager and two AppTextViews. Two further fields are typed only as View. The
 * static inflate and bind methods are the entry points. The short overloads insert
 * DataBindingUtil.getDefaultComponent() and forward, so every path reaches ViewDataBinding with
 * one numeric layout id, and the result is cast to this type.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.customview.RisaActivityViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class LogInfusionBinding extends ViewDataBinding {

  @NonNull
  public final AppButton cancelInfusionButton;

  @NonNull
  public final AppButton saveInfusionButton;

  @NonNull
  public final AppButton cancelButton;

  @NonNull
  public final AppButton logInfusionButton;

  @NonNull
  public final AppButton obiWalkthroughButton;

  @NonNull
  public final AppButton overviewButton;

  @NonNull
  public final ValidatedEditText startDateEdit;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final RelativeLayout initialLayout;

  /**
   * Typed as plain View, so callers can use only View methods here without a cast.
   */
  @NonNull
  public final View obiLayout;

  @NonNull
  public final LinearLayout logInfusionContainer;

  /**
   * Also a plain View, like obiLayout.
   */
  @NonNull
  public final View obiOverview;

  @NonNull
  public final RelativeLayout buttonViewLayout;

  @NonNull
  public final RelativeLayout cardMainObiLayout;

  @NonNull
  public final RelativeLayout initialView;

  @NonNull
  public final RelativeLayout logInfusionLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppTextView descriptionText;

  @NonNull
  public final AppTextView titleText;

  @NonNull
  public final RisaActivityViewPager viewPager;

  /**
   * Twenty views are passed by position. The six AppButtons and the six RelativeLayouts each share
   * a type, so an argument out of order still compiles and binds the wrong view silently.
   */
  protected LogInfusionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnCancelInfusion, AppButton btnSaveInfusion, AppButton buttonCancel,
      AppButton buttonLogInfusion, AppButton buttonOBIWalkthrough, AppButton buttonOverview,
      ValidatedEditText etStartDate, ImageView imCardIcon, RelativeLayout layoutInitial,
      View layoutObi, LinearLayout llLogOnInfusionActivity, View obiOverview,
      RelativeLayout rlButtonview, RelativeLayout rlCardMainViewOBI, RelativeLayout rlInitialView,
      RelativeLayout rlLogInfusionLayout, TabLayout tabLayoutLogInfusion, AppTextView tvDescription,
      AppTextView tvTitle, RisaActivityViewPager viewPagerLogInfusion) {
    // Runs before any assignment, as Java requires, handing component, root and field count to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelInfusionButton = btnCancelInfusion;
    this.saveInfusionButton = btnSaveInfusion;
    this.cancelButton = buttonCancel;
    this.logInfusionButton = buttonLogInfusion;
    this.obiWalkthroughButton = buttonOBIWalkthrough;
    this.overviewButton = buttonOverview;
    this.startDateEdit = etStartDate;
    this.cardIcon = imCardIcon;
    this.initialLayout = layoutInitial;
    this.obiLayout = layoutObi;
    this.logInfusionContainer = llLogOnInfusionActivity;
    // The parameter has the same name as the field, so the this prefix is what makes this an
    // assignment to the field rather than a self-assignment of the parameter.
    this.obiOverview = obiOverview;
    this.buttonViewLayout = rlButtonview;
    this.cardMainObiLayout = rlCardMainViewOBI;
    this.initialView = rlInitialView;
    this.logInfusionLayout = rlLogInfusionLayout;
    this.tabLayout = tabLayoutLogInfusion;
    this.descriptionText = tvDescription;
    this.titleText = tvTitle;
    this.viewPager = viewPagerLogInfusion;
  }

  /**
   * Forwards with the default component to the parentless inflate overload.
   */
  @NonNull
  public static LogInfusionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, LayoutInflater also adds the views to root; when false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static LogInfusionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LogInfusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This id must equal the one in the other inflate overload and in bind, or the three entry
    // points would use different layouts.
    return (LogInfusionBinding)ViewDataBinding.inflateInternal(inflater, 2131558908, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LogInfusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null root and false, the views come back detached with no parent layout parameters.
    return (LogInfusionBinding)ViewDataBinding.inflateInternal(inflater, 2131558908, null, false, component);
  }

  /**
   * For an already inflated tree; delegates with the default component.
   */
  public static LogInfusionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogInfusionBinding bind(@NonNull View view, @Nullable Object component) {
    // ClassCastException results if the library returns another binding class for this view and
    // id.
    return (LogInfusionBinding)ViewDataBinding.bind(component, view, 2131558908);
  }
}
