/*
 * Holds typed references to 23 views of one layout: a button, a progress bar, nineteen text views,
 * a MeasuredHeightWebView and a LinearLayout. Static inflate and bind factories fall back to
 * DataBindingUtil.getDefaultComponent() when no component is given. Every path resolves one shared
 * layout id and casts the result to this type. The fields are final and set only by the
 * constructor.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.utils.MeasuredHeightWebView;

public abstract class SavingCardInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppButton nextButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppTextView infoDescText;

  @NonNull
  public final AppTextView infoTitleText;

  @NonNull
  public final AppTextView infusionPointText;

  @NonNull
  public final AppTextView notForgetText;

  /**
   * The point texts are pointText and then pointText4 to pointText8; there are no fields numbered
   * 1 to 3.
   */
  @NonNull
  public final AppTextView pointText;

  @NonNull
  public final AppTextView pointText4;

  @NonNull
  public final AppTextView pointText5;

  @NonNull
  public final AppTextView pointText6;

  @NonNull
  public final AppTextView pointText7;

  @NonNull
  public final AppTextView pointText8;

  @NonNull
  public final AppTextView savingCardTitleText;

  @NonNull
  public final AppTextView bulletText1;

  @NonNull
  public final AppTextView bulletText2;

  @NonNull
  public final AppTextView bulletText3;

  @NonNull
  public final AppTextView bulletText4;

  @NonNull
  public final AppTextView bulletText5;

  @NonNull
  public final AppTextView bulletText6;

  @NonNull
  public final AppTextView bulletText7;

  @NonNull
  public final AppTextView bulletText8;

  /**
   * Typed as MeasuredHeightWebView rather than a plain WebView, so callers can use its own members
   * without a cast.
   */
  @NonNull
  public final MeasuredHeightWebView termsWebView;

  @NonNull
  public final LinearLayout webViewLayout;

  /**
   * All 23 views are positional and mostly renamed; for example, progressWeb becomes progressBar
   * and webviewlayout becomes webViewLayout. Nineteen parameters share AppTextView, so swapping
   * two of them, such as tvbullet3 and tvbullet4, compiles but stores each under the other's name.
   */
  protected SavingCardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, ProgressBar progressWeb, AppTextView tvInformationDesc,
      AppTextView tvInformationTitle, AppTextView tvInfusionPoint, AppTextView tvNotForget,
      AppTextView tvPoint, AppTextView tvPoint4, AppTextView tvPoint5, AppTextView tvPoint6,
      AppTextView tvPoint7, AppTextView tvPoint8, AppTextView tvTitleSavingCard, AppTextView tvbullet1,
      AppTextView tvbullet2, AppTextView tvbullet3, AppTextView tvbullet4, AppTextView tvbullet5,
      AppTextView tvbullet6, AppTextView tvbullet7, AppTextView tvbullet8,
      MeasuredHeightWebView webViewTerms, LinearLayout webviewlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = btnNext;
    this.progressBar = progressWeb;
    this.infoDescText = tvInformationDesc;
    this.infoTitleText = tvInformationTitle;
    this.infusionPointText = tvInfusionPoint;
    this.notForgetText = tvNotForget;
    this.pointText = tvPoint;
    this.pointText4 = tvPoint4;
    this.pointText5 = tvPoint5;
    this.pointText6 = tvPoint6;
    this.pointText7 = tvPoint7;
    this.pointText8 = tvPoint8;
    this.savingCardTitleText = tvTitleSavingCard;
    this.bulletText1 = tvbullet1;
    this.bulletText2 = tvbullet2;
    this.bulletText3 = tvbullet3;
    this.bulletText4 = tvbullet4;
    this.bulletText5 = tvbullet5;
    this.bulletText6 = tvbullet6;
    this.bulletText7 = tvbullet7;
    this.bulletText8 = tvbullet8;
    this.termsWebView = webViewTerms;
    this.webViewLayout = webviewlayout;
  }

  @NonNull
  public static SavingCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, inflating with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SavingCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SavingCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is null, attachToRoot has no effect and the new tree is returned detached.
    return ViewDataBinding.<SavingCardInfoBinding>inflateInternal(inflater, 2131559183, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SavingCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the four-argument overload, but with a fixed null parent and attachToRoot
    // false, so the caller places the returned root.
    return ViewDataBinding.<SavingCardInfoBinding>inflateInternal(inflater, 2131559183, null, false, component);
  }

  public static SavingCardInfoBinding bind(@NonNull View view) {
    // Fills in the default component, then resolves the binding for the view against the same
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavingCardInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (SavingCardInfoBinding)bind(component, view, 2131559183);
  }
}
