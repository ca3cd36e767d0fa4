/*
 * Exposes the views of a savings card layout and two bindable values: a SavingsCardPresenter and a
 * SavingsCardData. Each value is stored by its own abstract setter, which a concrete subclass
 * implements. Many fields come in parallel sets. Patient name, Rx id layout and several Rx value
 * texts appear once for the variant marked Cd and once for the unmarked or NonCd variant. A
 * further set prefixed savings holds its own five Rx texts. Callers get an instance from an
 * inflate or bind overload sharing one layout constant, then set either value independently.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.risa.presenter.resources.SavingsCardPresenter;

public abstract class SavingsCardBinding2 extends ViewDataBinding {
  @NonNull
  public final RelativeLayout savingsCardLayout;

  @NonNull
  public final AppTextView bankingText;

  @NonNull
  public final AppTextView callSkyriziText;

  @NonNull
  public final LinearLayout cardNoDetailsLayout;

  @NonNull
  public final AppTextView cdPatientNameText;

  @NonNull
  public final LinearLayout cdPatientNameLayout;

  @NonNull
  public final LinearLayout cdRxIdLayout;

  @NonNull
  public final AppTextView haveQuestionsText;

  @NonNull
  public final ImageView gpayCopayImage;

  @NonNull
  public final RelativeLayout idCardImageLayout;

  @NonNull
  public final RelativeLayout copayCardLayout;

  @NonNull
  public final LinearLayout questionLayout;

  @NonNull
  public final AppTextView nonCdPatientNameText;

  @NonNull
  public final LinearLayout nonCdPatientNameLayout;

  @NonNull
  public final LinearLayout nonCdRxIdLayout;

  @NonNull
  public final RelativeLayout idCardContainer;

  @NonNull
  public final LinearLayout termsConditionsLayout;

  /**
   * Rx id has three texts (Cd, NonCd and unsuffixed), unlike Bin, Grp, Pcn and Suf, which each
   * have one plain and one Cd text.
   */
  @NonNull
  public final AppTextView rxIdCdText;

  @NonNull
  public final AppTextView rxIdNonCdText;

  @NonNull
  public final AppTextView rxBinText;

  @NonNull
  public final AppTextView rxBinCdText;

  @NonNull
  public final AppTextView rxGrpText;

  @NonNull
  public final AppTextView rxGrpCdText;

  @NonNull
  public final AppTextView rxIdText;

  @NonNull
  public final AppTextView rxPcnText;

  @NonNull
  public final AppTextView rxPcnCdText;

  @NonNull
  public final AppTextView rxSufText;

  @NonNull
  public final AppTextView rxSufCdText;

  @NonNull
  public final AppTextView savedCardTitleText;

  @NonNull
  public final AppTextView savingsRxBinText;

  @NonNull
  public final AppTextView savingsRxGrpText;

  @NonNull
  public final AppTextView savingsRxIdText;

  @NonNull
  public final AppTextView savingsRxPcnText;

  @NonNull
  public final AppTextView savingsRxSufText;

  /**
   * Held separately from savingsCardData. Either may be null, and each getter returns only what
   * its own setter last stored.
   */
  @Bindable
  protected SavingsCardPresenter resourcesPresenter;

  @Bindable
  protected SavingsCardData savingsCardData;

  /**
   * Thirty-four views arrive in constructor order, twenty-two of them AppTextView, and several are
   * renamed on assignment, such as imgViewIDCard to idCardImageLayout and rlimgViewIDCard to
   * idCardContainer. Same-typed parameters look interchangeable to the compiler. Passing the
   * tvRxbinVal and tvRxbinValCd views in swapped positions therefore compiles and wires the Cd
   * text into rxBinText.
   */
  protected SavingsCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout SavingsCardLayoutCD, AppTextView bankingText, AppTextView callSkyrizi,
      LinearLayout cardNoDetails, AppTextView cdPatientName, LinearLayout cdPatientNameLayout,
      LinearLayout cdRxIdLayout, AppTextView haveQuestions, ImageView imSaveToGpayCopay,
      RelativeLayout imgViewIDCard, RelativeLayout layoutCopayCard, LinearLayout llquestionLayout,
      AppTextView nonCdPatientName, LinearLayout nonCdPatientNameLayout,
      LinearLayout nonCdRxIdLayout, RelativeLayout rlimgViewIDCard,
      LinearLayout savingsCardTermsConditionsLayout, AppTextView tvRxIdValCd,
      AppTextView tvRxIdValNonCd, AppTextView tvRxbinVal, AppTextView tvRxbinValCd,
      AppTextView tvRxgrpVal, AppTextView tvRxgrpValCd, AppTextView tvRxidVal,
      AppTextView tvRxpcnVal, AppTextView tvRxpcnValCd, AppTextView tvRxsufVal,
      AppTextView tvRxsufValCd, AppTextView tvSavedCardTitle, AppTextView tvSavingsCardRxBin,
      AppTextView tvSavingsCardRxGrp, AppTextView tvSavingsCardRxID, AppTextView tvSavingsCardRxPcn,
      AppTextView tvSavingsCardRxSuf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.savingsCardLayout = SavingsCardLayoutCD;
    this.bankingText = bankingText;
    this.callSkyriziText = callSkyrizi;
    this.cardNoDetailsLayout = cardNoDetails;
    this.cdPatientNameText = cdPatientName;
    this.cdPatientNameLayout = cdPatientNameLayout;
    this.cdRxIdLayout = cdRxIdLayout;
    this.haveQuestionsText = haveQuestions;
    this.gpayCopayImage = imSaveToGpayCopay;
    this.idCardImageLayout = imgViewIDCard;
    this.copayCardLayout = layoutCopayCard;
    this.questionLayout = llquestionLayout;
    this.nonCdPatientNameText = nonCdPatientName;
    this.nonCdPatientNameLayout = nonCdPatientNameLayout;
    this.nonCdRxIdLayout = nonCdRxIdLayout;
    this.idCardContainer = rlimgViewIDCard;
    this.termsConditionsLayout = savingsCardTermsConditionsLayout;
    // From here the Rx texts are assigned in parameter order. That order alternates plain and Cd
    // variants for Bin, Grp, Pcn and Suf, with the unsuffixed Rx id placed between Grp and Pcn.
    this.rxIdCdText = tvRxIdValCd;
    this.rxIdNonCdText = tvRxIdValNonCd;
    this.rxBinText = tvRxbinVal;
    this.rxBinCdText = tvRxbinValCd;
    this.rxGrpText = tvRxgrpVal;
    this.rxGrpCdText = tvRxgrpValCd;
    this.rxIdText = tvRxidVal;
    this.rxPcnText = tvRxpcnVal;
    this.rxPcnCdText = tvRxpcnValCd;
    this.rxSufText = tvRxsufVal;
    this.rxSufCdText = tvRxsufValCd;
    this.savedCardTitleText = tvSavedCardTitle;
    // The five savings texts follow the same Bin, Grp, Id, Pcn, Suf order as the other Rx sets.
    this.savingsRxBinText = tvSavingsCardRxBin;
    this.savingsRxGrpText = tvSavingsCardRxGrp;
    this.savingsRxIdText = tvSavingsCardRxID;
    this.savingsRxPcnText = tvSavingsCardRxPcn;
    this.savingsRxSufText = tvSavingsCardRxSuf;
  }

  /**
   * Setting this value leaves savingsCardData untouched. Both setters are left to the subclass,
   * and both accept null.
   */
  public abstract void setResourcesPresenter(@Nullable SavingsCardPresenter resourcesPresenter);

  @Nullable
  public SavingsCardPresenter getResourcesPresenter() {
    return resourcesPresenter;
  }

  public abstract void setSavingsCardData(@Nullable SavingsCardData savingsCardData);

  @Nullable
  public SavingsCardData getSavingsCardData() {
    return savingsCardData;
  }

  @NonNull
  public static SavingsCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null. This overload inflates with no parent, so the returned
    // root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SavingsCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavingsCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with false, root is used only for layout
    // parameters.
    return (SavingsCardBinding2)ViewDataBinding.inflateInternal(inflater, 2131558993, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SavingsCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SavingsCardBinding2)ViewDataBinding.inflateInternal(inflater, 2131558993, null, false, component);
  }

  public static SavingsCardBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavingsCardBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this same layout. The constant matches the inflate calls, so both
    // routes return this binding type.
    return (SavingsCardBinding2)bind(component, view, 2131558993);
  }
}
