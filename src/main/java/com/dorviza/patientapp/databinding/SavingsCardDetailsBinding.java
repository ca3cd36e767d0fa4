/*
 * Binds one savings card details layout. It gives final references to sixty-seven views and nested
 * bindings of included layouts, plus five bindable variables: a SavingsCardPresenter, a
 * SavingsCardData, two Boolean flags and a name string. The variables are read through concrete
 * getters here but written only through abstract setters, so every assignment goes through the
 * concrete subclass's implementation. Instances come from inflate or bind. When no component is
 * given, those methods substitute DataBindingUtil's default component before reaching
 * ViewDataBinding's shared helpers.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.risa.presenter.resources.SavingsCardPresenter;
import com.dorviza.risa.utils.MeasuredHeightWebView;

public abstract class SavingsCardDetailsBinding extends ViewDataBinding {
  @Bindable
  protected SavingsCardPresenter presenterResources;

  @Bindable
  protected SavingsCardData savingsCardData;

  /**
   * A boxed Boolean, so the flag can be null before any value is set. Code reading it must check
   * for null rather than unbox it, which would throw.
   */
  @Bindable
  protected Boolean cardDetailsVisible;

  @Bindable
  protected Boolean debitCardVisible;

  /**
   * Nothing in this class assigns the name, so it stays null until the subclass's setName writes
   * it.
   */
  @Bindable
  protected String name;

  /**
   * View references start here. Each is final and annotated non-null, and the constructor sets
   * them once.
   */
  @NonNull
  public final RelativeLayout savingsCardLayout;

  @NonNull
  public final AppTextView bankingText;

  @NonNull
  public final AppButton btnCdSave;

  @NonNull
  public final AppTextView callHumira2;

  @NonNull
  public final View cardDetailsDividerBottom;

  @NonNull
  public final View cardDetailsDividerTop;

  @NonNull
  public final View cardDivider;

  @NonNull
  public final LinearLayout cardNoDetails;

  @NonNull
  public final AppTextView cdCallHumira2;

  @NonNull
  public final AppTextView cdHaveQuestions;

  @NonNull
  public final AppTextView cdPatientName;

  @NonNull
  public final LinearLayout cdPatientNameLayout;

  @NonNull
  public final View cdQuestionview;

  @NonNull
  public final LinearLayout cdRxIdLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppTextView haveQuestions;

  @NonNull
  public final ImageView imSaveToGpay;

  @NonNull
  public final RelativeLayout imgViewIDCard;

  /**
   * A nested binding rather than a view: its own fields reach the views of an included layout.
   */
  @NonNull
  public final SavingsCardBinding10 inSavingsCard;

  /**
   * A plain View, unlike the nested bindings beside it, so its children can only be reached by
   * looking them up on this view.
   */
  @NonNull
  public final View incPhysicalCardView;

  @NonNull
  public final WhatToExpectBinding includeExpandExpect;

  @NonNull
  public final SavingsCardBinding2 layoutCopay;

  @NonNull
  public final RelativeLayout layoutDebit;

  @NonNull
  public final LinearLayout llContactSupport;

  @NonNull
  public final LinearLayout llDebitCardDetails;

  @NonNull
  public final LinearLayout llExpect;

  @NonNull
  public final LinearLayout llcdquestionLayout;

  @NonNull
  public final LinearLayout llquestionLayout;

  @NonNull
  public final AppTextView nonCdPatientName;

  @NonNull
  public final LinearLayout nonCdPatientNameLayout;

  @NonNull
  public final LinearLayout nonCdRxIdLayout;

  @NonNull
  public final ProgressBar progressWeb;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlimgViewIDCard;

  @NonNull
  public final AppTextView savingsCardDisplayVideo;

  @NonNull
  public final LinearLayout savingsCardTermsConditionsLayout;

  @NonNull
  public final View termsConditions;

  @NonNull
  public final AppTextView tvContactSupport;

  @NonNull
  public final AppTextView tvCreditCardNumber;

  @NonNull
  public final AppTextView tvCvvNumber;

  @NonNull
  public final AppTextView tvDigitCode;

  @NonNull
  public final AppTextView tvPleaseNote;

  @NonNull
  public final AppTextView tvRxIdValCd;

  @NonNull
  public final AppTextView tvRxIdValNonCd;

  @NonNull
  public final AppTextView tvRxbinVal;

  @NonNull
  public final AppTextView tvRxbinValCd;

  @NonNull
  public final AppTextView tvRxgrpVal;

  @NonNull
  public final AppTextView tvRxgrpValCd;

  @NonNull
  public final AppTextView tvRxidVal;

  @NonNull
  public final AppTextView tvRxpcnVal;

  @NonNull
  public final AppTextView tvRxpcnValCd;

  @NonNull
  public final AppTextView tvRxsufVal;

  @NonNull
  public final AppTextView tvRxsufValCd;

  @NonNull
  public final AppTextView tvSavedCardTitle;

  @NonNull
  public final AppTextView tvSavingsCardRxBin;

  @NonNull
  public final AppTextView tvSavingsCardRxGrp;

  @NonNull
  public final AppTextView tvSavingsCardRxID;

  @NonNull
  public final AppTextView tvSavingsCardRxPcn;

  @NonNull
  public final AppTextView tvScanCardNote;

  @NonNull
  public final AppTextView tvTapToEnlarge;

  @NonNull
  public final AppTextView tvTitleSavingCard;

  @NonNull
  public final AppTextView tvValidDate;

  @NonNull
  public final SavingCardDetailsBinding2 viewSavingDetails;

  @NonNull
  public final LinearLayout watchVideoLayout;

  @NonNull
  public final MeasuredHeightWebView webViewTerms;

  @NonNull
  public final LinearLayout webviewlayout;

  @NonNull
  public final View whatToExpect;

  /**
   * The first parameter, SavingsCardLayoutCD, is stored in savingsCardLayout, so the parameter and
   * field names differ there. The remaining sixty-six arguments map one-to-one to fields of the
   * same name, in declaration order.
   */
  protected SavingsCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout SavingsCardLayoutCD, AppTextView bankingText, AppButton btnCdSave,
      AppTextView callHumira2, View cardDetailsDividerBottom, View cardDetailsDividerTop,
      View cardDivider, LinearLayout cardNoDetails, AppTextView cdCallHumira2,
      AppTextView cdHaveQuestions, AppTextView cdPatientName, LinearLayout cdPatientNameLayout,
      View cdQuestionview, LinearLayout cdRxIdLayout, View divider, AppTextView haveQuestions,
      ImageView imSaveToGpay, RelativeLayout imgViewIDCard, SavingsCardBinding10 inSavingsCard,
      View incPhysicalCardView, WhatToExpectBinding includeExpandExpect,
      SavingsCardBinding2 layoutCopay, RelativeLayout layoutDebit, LinearLayout llContactSupport,
      LinearLayout llDebitCardDetails, LinearLayout llExpect, LinearLayout llcdquestionLayout,
      LinearLayout llquestionLayout, AppTextView nonCdPatientName,
      LinearLayout nonCdPatientNameLayout, LinearLayout nonCdRxIdLayout, ProgressBar progressWeb,
      RelativeLayout rlParent, RelativeLayout rlimgViewIDCard,
      AppTextView savingsCardDisplayVideo, LinearLayout savingsCardTermsConditionsLayout,
      View termsConditions, AppTextView tvContactSupport, AppTextView tvCreditCardNumber,
      AppTextView tvCvvNumber, AppTextView tvDigitCode, AppTextView tvPleaseNote,
      AppTextView tvRxIdValCd, AppTextView tvRxIdValNonCd, AppTextView tvRxbinVal,
      AppTextView tvRxbinValCd, AppTextView tvRxgrpVal, AppTextView tvRxgrpValCd,
      AppTextView tvRxidVal, AppTextView tvRxpcnVal, AppTextView tvRxpcnValCd,
      AppTextView tvRxsufVal, AppTextView tvRxsufValCd, AppTextView tvSavedCardTitle,
      AppTextView tvSavingsCardRxBin, AppTextView tvSavingsCardRxGrp,
      AppTextView tvSavingsCardRxID, AppTextView tvSavingsCardRxPcn,
      AppTextView tvScanCardNote, AppTextView tvTapToEnlarge, AppTextView tvTitleSavingCard,
      AppTextView tvValidDate, SavingCardDetailsBinding2 viewSavingDetails,
      LinearLayout watchVideoLayout, MeasuredHeightWebView webViewTerms,
      LinearLayout webviewlayout, View whatToExpect) {
    // Runs before any assignment so the base class holds the root view and local field count
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.savingsCardLayout = SavingsCardLayoutCD;
    this.bankingText = bankingText;
    this.btnCdSave = btnCdSave;
    this.callHumira2 = callHumira2;
    this.cardDetailsDividerBottom = cardDetailsDividerBottom;
    this.cardDetailsDividerTop = cardDetailsDividerTop;
    this.cardDivider = cardDivider;
    this.cardNoDetails = cardNoDetails;
    this.cdCallHumira2 = cdCallHumira2;
    this.cdHaveQuestions = cdHaveQuestions;
    this.cdPatientName = cdPatientName;
    this.cdPatientNameLayout = cdPatientNameLayout;
    this.cdQuestionview = cdQuestionview;
    this.cdRxIdLayout = cdRxIdLayout;
    this.divider = divider;
    this.haveQuestions = haveQuestions;
    this.imSaveToGpay = imSaveToGpay;
    this.imgViewIDCard = imgViewIDCard;
    this.inSavingsCard = inSavingsCard;
    this.incPhysicalCardView = incPhysicalCardView;
    this.includeExpandExpect = includeExpandExpect;
    this.layoutCopay = layoutCopay;
    this.layoutDebit = layoutDebit;
    this.llContactSupport = llContactSupport;
    this.llDebitCardDetails = llDebitCardDetails;
    this.llExpect = llExpect;
    this.llcdquestionLayout = llcdquestionLayout;
    this.llquestionLayout = llquestionLayout;
    this.nonCdPatientName = nonCdPatientName;
    this.nonCdPatientNameLayout = nonCdPatientNameLayout;
    this.nonCdRxIdLayout = nonCdRxIdLayout;
    this.progressWeb = progressWeb;
    this.rlParent = rlParent;
    this.rlimgViewIDCard = rlimgViewIDCard;
    this.savingsCardDisplayVideo = savingsCardDisplayVideo;
    this.savingsCardTermsConditionsLayout = savingsCardTermsConditionsLayout;
    this.termsConditions = termsConditions;
    this.tvContactSupport = tvContactSupport;
    this.tvCreditCardNumber = tvCreditCardNumber;
    this.tvCvvNumber = tvCvvNumber;
    this.tvDigitCode = tvDigitCode;
    this.tvPleaseNote = tvPleaseNote;
    this.tvRxIdValCd = tvRxIdValCd;
    this.tvRxIdValNonCd = tvRxIdValNonCd;
    this.tvRxbinVal = tvRxbinVal;
    this.tvRxbinValCd = tvRxbinValCd;
    this.tvRxgrpVal = tvRxgrpVal;
    this.tvRxgrpValCd = tvRxgrpValCd;
    this.tvRxidVal = tvRxidVal;
    this.tvRxpcnVal = tvRxpcnVal;
    this.tvRxpcnValCd = tvRxpcnValCd;
    this.tvRxsufVal = tvRxsufVal;
    this.tvRxsufValCd = tvRxsufValCd;
    this.tvSavedCardTitle = tvSavedCardTitle;
    this.tvSavingsCardRxBin = tvSavingsCardRxBin;
    this.tvSavingsCardRxGrp = tvSavingsCardRxGrp;
    this.tvSavingsCardRxID = tvSavingsCardRxID;
    this.tvSavingsCardRxPcn = tvSavingsCardRxPcn;
    this.tvScanCardNote = tvScanCardNote;
    this.tvTapToEnlarge = tvTapToEnlarge;
    this.tvTitleSavingCard = tvTitleSavingCard;
    this.tvValidDate = tvValidDate;
    this.viewSavingDetails = viewSavingDetails;
    this.watchVideoLayout = watchVideoLayout;
    this.webViewTerms = webViewTerms;
    this.webviewlayout = webviewlayout;
    this.whatToExpect = whatToExpect;
  }

  /**
   * Returns the field as it currently stands. It is null until a setter implementation has written
   * it.
   */
  @Nullable
  public SavingsCardPresenter getPresenterResources() {
    return presenterResources;
  }

  @Nullable
  public SavingsCardData getSavingsCardData() {
    return savingsCardData;
  }

  /**
   * The implementation lives in the concrete subclass, so a call made through this type dispatches
   * there to store the presenter.
   */
  public abstract void setPresenterResources(@Nullable SavingsCardPresenter presenterResources);

  /**
   * Like the other setters, this is declared abstract and accepts null, so clearing the data is a
   * valid call.
   */
  public abstract void setSavingsCardData(@Nullable SavingsCardData savingsCardData);

  /**
   * May return null even where a yes or no is expected, since the field is a boxed Boolean that
   * starts unset.
   */
  @Nullable
  public Boolean getCardDetailsVisible() {
    return cardDetailsVisible;
  }

  /**
   * Same null rule as getCardDetailsVisible: unset means null, not false.
   */
  @Nullable
  public Boolean getDebitCardVisible() {
    return debitCardVisible;
  }

  /**
   * Returns null until setName has stored a value.
   */
  @Nullable
  public String getName() {
    return name;
  }

  /**
   * The null annotation on the parameter means callers may pass null to reset the flag to its
   * unset state.
   */
  public abstract void setCardDetailsVisible(@Nullable Boolean cardDetailsVisible);

  /**
   * Takes a boxed Boolean, so passing null is distinct from passing false.
   */
  public abstract void setDebitCardVisible(@Nullable Boolean debitCardVisible);

  public abstract void setName(@Nullable String name);

  /**
   * Fills in the default component, so most callers never use the deprecated overload that takes
   * one.
   */
  @NonNull
  public static SavingsCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SavingsCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. When false, root only
    // supplies layout parameters.
    return ViewDataBinding.<SavingsCardDetailsBinding>inflateInternal(inflater, 2131558992, root, attachToRoot, component);
  }

  @NonNull
  public static SavingsCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Also forwards the default component, here to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SavingsCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot is false, so the returned view is detached until the caller
    // adds it to a container.
    return ViewDataBinding.<SavingsCardDetailsBinding>inflateInternal(inflater, 2131558992, null, false, component);
  }

  public static SavingsCardDetailsBinding bind(@NonNull View view) {
    // Binds with the same default component as inflate, so both routes share one configuration.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavingsCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general type, so the result is cast to
    // SavingsCardDetailsBinding.
    return (SavingsCardDetailsBinding)bind(component, view, 2131558992);
  }
}
