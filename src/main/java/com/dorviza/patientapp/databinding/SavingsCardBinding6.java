/*
 * Abstract holder for the views of a card-details layout, four nested bindings for included
 * sub-layouts, and five bindable variables: a SavingsCardPresenter, a SavingsCardData, two Boolean
 * flags and a String. A subclass constructor passes in every view and nested binding once, and the
 * final fields keep them. Each variable is a protected field read through a plain getter, while
 * its setter is abstract and implemented by a subclass. Static inflate and bind methods create or
 * wrap the views through ViewDataBinding with one layout resource id, and the overloads without a
 * component use DataBindingUtil's default component.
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
import com.dorviza.risa.utils.MeasuredHeightWebView;
import com.dorviza.upadac.presenter.resources.SavingsCardPresenter;

public abstract class SavingsCardBinding6 extends ViewDataBinding {
  @NonNull
  public final AppButton saveButton;

  @NonNull
  public final View cardDetailsDividerBottom;

  @NonNull
  public final View cardDetailsDividerTop;

  @NonNull
  public final View cardDivider;

  @NonNull
  public final LinearLayout cardNoDetails;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView saveToGpayImage;

  /**
   * Typed as a binding rather than a view, so the views of the included sub-layout are reached
   * through this object's own fields.
   */
  @NonNull
  public final VirtualDebitCardBinding savingsCardInclude;

  /**
   * Held only as a plain View, unlike savingsCardInclude, copayLayout, whatToExpectItem and
   * savingDetailsView, which are bindings with their own view fields.
   */
  @NonNull
  public final View physicalCardInclude;

  @NonNull
  public final SavingsCardBinding7 copayLayout;

  @NonNull
  public final RelativeLayout debitLayout;

  @NonNull
  public final InfusionInfoBinding whatToExpectItem;

  @NonNull
  public final LinearLayout cardDetailsLayout;

  @NonNull
  public final LinearLayout contactSupportLayout;

  @NonNull
  public final LinearLayout debitCardDetailsLayout;

  @NonNull
  public final LinearLayout expectLayout;

  @NonNull
  public final LinearLayout questionLayout;

  @NonNull
  public final ProgressBar webProgressBar;

  @NonNull
  public final AppTextView termsConditionsText;

  @NonNull
  public final AppTextView contactSupportText;

  @NonNull
  public final AppTextView creditCardNumberText;

  @NonNull
  public final AppTextView cvvNumberText;

  @NonNull
  public final AppTextView digitCodeText;

  @NonNull
  public final AppTextView haveQuestionsText;

  @NonNull
  public final AppTextView pleaseNoteText;

  @NonNull
  public final AppTextView savedCardTitleText;

  @NonNull
  public final AppTextView savingCardDescText;

  @NonNull
  public final AppTextView savingsCardRxBinText;

  @NonNull
  public final AppTextView savingsCardRxGrpText;

  @NonNull
  public final AppTextView savingsCardRxIdText;

  @NonNull
  public final AppTextView savingsCardRxPcnText;

  @NonNull
  public final AppTextView tapToEnlargeText;

  @NonNull
  public final AppTextView titleSavingCardText;

  @NonNull
  public final AppTextView validDateText;

  @NonNull
  public final AppTextView visitDescText;

  @NonNull
  public final View questionView;

  @NonNull
  public final SavingCardDetailsBinding savingDetailsView;

  @NonNull
  public final MeasuredHeightWebView termsWebView;

  @NonNull
  public final View whatToExpectView;

  @Bindable
  protected SavingsCardPresenter resourcesPresenter;

  @Bindable
  protected SavingsCardData savingsCardData;

  /**
   * Boolean objects rather than boolean, so null is a third state next to true and false.
   */
  @Bindable
  protected Boolean cardFlag;

  @Bindable
  protected Boolean expectFlag;

  @Bindable
  protected String name;

  /**
   * Thirty-nine views and bindings are passed by position, seventeen of them AppTextViews and
   * several plain Views or LinearLayouts, so a swapped pair of the same type still compiles and
   * binds the wrong view.
   */
  protected SavingsCardBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton saveButton, View cardDetailsDividerBottom, View cardDetailsDividerTop,
      View cardDivider, LinearLayout cardNoDetails, View divider, ImageView saveToGpayImage,
      VirtualDebitCardBinding savingsCardInclude, View physicalCardInclude,
      SavingsCardBinding7 copayLayout, RelativeLayout debitLayout,
      InfusionInfoBinding whatToExpectItem, LinearLayout cardDetailsLayout,
      LinearLayout contactSupportLayout, LinearLayout debitCardDetailsLayout,
      LinearLayout expectLayout, LinearLayout questionLayout, ProgressBar webProgressBar,
      AppTextView termsConditionsText, AppTextView contactSupportText,
      AppTextView creditCardNumberText, AppTextView cvvNumberText, AppTextView digitCodeText,
      AppTextView haveQuestionsText, AppTextView pleaseNoteText, AppTextView savedCardTitleText,
      AppTextView savingCardDescText, AppTextView savingsCardRxBinText,
      AppTextView savingsCardRxGrpText, AppTextView savingsCardRxIdText,
      AppTextView savingsCardRxPcnText, AppTextView tapToEnlargeText,
      AppTextView titleSavingCardText, AppTextView validDateText, AppTextView visitDescText,
      View questionView, SavingCardDetailsBinding savingDetailsView,
      MeasuredHeightWebView termsWebView, View whatToExpectView) {
    // The five variables are not set here and start as null until their setters run.
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.cardDetailsDividerBottom = cardDetailsDividerBottom;
    this.cardDetailsDividerTop = cardDetailsDividerTop;
    this.cardDivider = cardDivider;
    this.cardNoDetails = cardNoDetails;
    this.divider = divider;
    this.saveToGpayImage = saveToGpayImage;
    this.savingsCardInclude = savingsCardInclude;
    this.physicalCardInclude = physicalCardInclude;
    this.copayLayout = copayLayout;
    this.debitLayout = debitLayout;
    this.whatToExpectItem = whatToExpectItem;
    this.cardDetailsLayout = cardDetailsLayout;
    this.contactSupportLayout = contactSupportLayout;
    this.debitCardDetailsLayout = debitCardDetailsLayout;
    this.expectLayout = expectLayout;
    this.questionLayout = questionLayout;
    this.webProgressBar = webProgressBar;
    this.termsConditionsText = termsConditionsText;
    this.contactSupportText = contactSupportText;
    this.creditCardNumberText = creditCardNumberText;
    this.cvvNumberText = cvvNumberText;
    this.digitCodeText = digitCodeText;
    this.haveQuestionsText = haveQuestionsText;
    this.pleaseNoteText = pleaseNoteText;
    this.savedCardTitleText = savedCardTitleText;
    this.savingCardDescText = savingCardDescText;
    this.savingsCardRxBinText = savingsCardRxBinText;
    this.savingsCardRxGrpText = savingsCardRxGrpText;
    this.savingsCardRxIdText = savingsCardRxIdText;
    this.savingsCardRxPcnText = savingsCardRxPcnText;
    this.tapToEnlargeText = tapToEnlargeText;
    this.titleSavingCardText = titleSavingCardText;
    this.validDateText = validDateText;
    this.visitDescText = visitDescText;
    this.questionView = questionView;
    this.savingDetailsView = savingDetailsView;
    this.termsWebView = termsWebView;
    this.whatToExpectView = whatToExpectView;
  }

  /**
   * Abstract, so what happens on set lives in a subclass; writing the protected field directly
   * skips whatever that setter does.
   */
  public abstract void setResourcesPresenter(@Nullable SavingsCardPresenter resourcesPresenter);

  @Nullable
  public SavingsCardPresenter getResourcesPresenter() {
    // Returns the stored value as is, which is null before the setter runs or after null is
    // passed.
    return resourcesPresenter;
  }

  public abstract void setSavingsCardData(@Nullable SavingsCardData savingsCardData);

  @Nullable
  public SavingsCardData getSavingsCardData() {
    return savingsCardData;
  }

  public abstract void setCardFlag(@Nullable Boolean cardFlag);

  @Nullable
  public Boolean getCardFlag() {
    // The value can be null, so unboxing it straight into a boolean would throw
    // NullPointerException.
    return cardFlag;
  }

  public abstract void setExpectFlag(@Nullable Boolean expectFlag);

  @Nullable
  public Boolean getExpectFlag() {
    return expectFlag;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return name;
  }

  @NonNull
  public static SavingsCardBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SavingsCardBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout resource id appears in all three calls into ViewDataBinding here, and all
    // three must stay equal.
    return ViewDataBinding.<SavingsCardBinding6>inflateInternal(inflater, 2131559180, root, attachToRoot, component);
  }

  @NonNull
  public static SavingsCardBinding6 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SavingsCardBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the views are created detached and without parent layout
    // parameters.
    return ViewDataBinding.<SavingsCardBinding6>inflateInternal(inflater, 2131559180, null, false, component);
  }

  public static SavingsCardBinding6 bind(@NonNull View view) {
    // For a view already inflated from this layout, this builds a binding around it instead of
    // inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavingsCardBinding6 bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the superclass helper.
    return (SavingsCardBinding6)bind(component, view, 2131559180);
  }
}
