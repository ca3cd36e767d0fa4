/*
 * Maps the views of one layout to final fields: title, description and bullet texts, several
 * LinearLayout groups, a MeasuredHeightWebView with a ProgressBar, dividers and a next button. It
 * also carries one bindable Boolean named selected. All static factories end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with one layout id and cast the result
 * to this abstract type. getSelected reads the protected field, while setSelected is abstract, so
 * a subclass decides how a new value reaches the views.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.utils.MeasuredHeightWebView;

public abstract class SavingCardInformationBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final AppButton nextButton;

  @NonNull
  public final ConstraintLayout informationLayout;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final LinearLayout nonCdLayout;

  @NonNull
  public final LinearLayout skyInfusionLayout;

  @NonNull
  public final LinearLayout skyOnBodyLayout;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final AppTextView informationDescText;

  @NonNull
  public final AppTextView informationTitleText;

  @NonNull
  public final AppTextView infusionPointText;

  @NonNull
  public final AppTextView notForgetText;

  @NonNull
  public final AppTextView obiPointText;

  @NonNull
  public final AppTextView savingCardTitleText;

  @NonNull
  public final AppTextView bullet1Text;

  @NonNull
  public final AppTextView bullet2Text;

  @NonNull
  public final AppTextView bullet3Text;

  @NonNull
  public final MeasuredHeightWebView termsWebView;

  @NonNull
  public final LinearLayout webViewLayout;

  /**
   * This is a boxed Boolean, so it has three states: null before anything is assigned, then true
   * or false. Unboxing getSelected() into a boolean while the field is null throws
   * NullPointerException.
   */
  @Bindable
  protected Boolean selected;

  /**
   * Nineteen views come in one list, nine of them AppTextViews and four LinearLayouts, so
   * same-typed arguments out of order compile without error. tvTitleSavingCard is stored as
   * savingCardTitleText, and webviewlayout as webViewLayout.
   */
  protected SavingCardInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppButton btnNext, ConstraintLayout clInformation, View dividerBottom,
      View dividerTop, LinearLayout llNonCD, LinearLayout llSkyInfusion,
      LinearLayout llSkyOnBody, ProgressBar progressWeb, AppTextView tvInformationDesc,
      AppTextView tvInformationTitle, AppTextView tvInfusionPoint, AppTextView tvNotForget,
      AppTextView tvObiPoint, AppTextView tvTitleSavingCard, AppTextView tvbullet1,
      AppTextView tvbullet2, AppTextView tvbullet3, MeasuredHeightWebView webViewTerms,
      LinearLayout webviewlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = btnNext;
    this.informationLayout = clInformation;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.nonCdLayout = llNonCD;
    this.skyInfusionLayout = llSkyInfusion;
    this.skyOnBodyLayout = llSkyOnBody;
    this.webProgress = progressWeb;
    this.informationDescText = tvInformationDesc;
    this.informationTitleText = tvInformationTitle;
    this.infusionPointText = tvInfusionPoint;
    this.notForgetText = tvNotForget;
    this.obiPointText = tvObiPoint;
    this.savingCardTitleText = tvTitleSavingCard;
    this.bullet1Text = tvbullet1;
    this.bullet2Text = tvbullet2;
    this.bullet3Text = tvbullet3;
    this.termsWebView = webViewTerms;
    this.webViewLayout = webviewlayout;
  }

  @Nullable
  public Boolean getSelected() {
    return selected;
  }

  /**
   * Null is allowed here and is distinct from false for this Boolean property.
   */
  public abstract void setSelected(@Nullable Boolean selected);

  @NonNull
  public static SavingCardInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same effect as inflateWithRoot(inflater, null, false). Both reach inflateInternal with a
    // null root, attachToRoot false and the default component.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SavingCardInformationBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SavingCardInformationBinding inflateWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (SavingCardInformationBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558995, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SavingCardInformationBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SavingCardInformationBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558995, null, false, component);
  }

  public static SavingCardInformationBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavingCardInformationBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Throws ClassCastException if the binding returned for the view is of another class.
    return (SavingCardInformationBinding)androidx.databinding.ViewDataBinding.bind(component, view, 2131558995);
  }
}
