/*
 * Holds typed references to the views of an information screen: two LinearLayout containers and
 * thirty AppTextView text blocks. Static factories inflate the layout or wrap an already inflated
 * view. The short overloads add DataBindingUtil's default component and hand off to the deprecated
 * ones, and those all use the same layout id. The protected constructor copies each view into a
 * final field, so the references never change after construction.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class InfoScreenBinding extends ViewDataBinding {

  /**
   * Container whose name points to buttons, typed only as LinearLayout, so code using it sees no
   * button-specific methods without a cast.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * Second container; its constructor parameter is spelled llquestionLayout, with a lower-case q,
   * unlike the other ll-prefixed names.
   */
  @NonNull
  public final LinearLayout questionLayout;

  /**
   * Filled from the parameter pharmacyLink2, so the number in that name does not carry over to the
   * field.
   */
  @NonNull
  public final AppTextView pharmacyLinkText;

  /**
   * Filled from treatmentHome, one of the two view parameters that lack the tv prefix.
   */
  @NonNull
  public final AppTextView treatmentHomeText;

  @NonNull
  public final AppTextView ambaPartnerText;

  @NonNull
  public final AppTextView callPharmacyDescText;

  @NonNull
  public final AppTextView followMedicationText;

  @NonNull
  public final AppTextView getResourceText;

  @NonNull
  public final AppTextView keepTrackText;

  /**
   * The three keepTrackListItem fields are separate views, not a list, so adding an item means a
   * new field and constructor parameter.
   */
  @NonNull
  public final AppTextView keepTrackListItem1Text;

  @NonNull
  public final AppTextView keepTrackListItem2Text;

  @NonNull
  public final AppTextView keepTrackListItem3Text;

  @NonNull
  public final AppTextView paraOneText;

  @NonNull
  public final AppTextView pharmacyDescText;

  @NonNull
  public final AppTextView pharmacyDescListItemText;

  @NonNull
  public final AppTextView reviewInjectionProcessText;

  @NonNull
  public final AppTextView savingsCardText;

  @NonNull
  public final AppTextView savingsOptionText;

  @NonNull
  public final AppTextView scheduleCallDescText;

  @NonNull
  public final AppTextView seeTermsText;

  @NonNull
  public final AppTextView seeTermsDescText;

  /**
   * The sky-prefixed fields from here through skyTreatmentCostDescText form one group of eight
   * views, filled in the same order as their parameters.
   */
  @NonNull
  public final AppTextView skyCompleteRebateText;

  @NonNull
  public final AppTextView skyCostTreatmentText;

  @NonNull
  public final AppTextView skyHelpNumText;

  @NonNull
  public final AppTextView skyOtherDescText;

  @NonNull
  public final AppTextView skyRebateDescText;

  @NonNull
  public final AppTextView skySavingsCardText;

  @NonNull
  public final AppTextView skySavingsDescText;

  @NonNull
  public final AppTextView skyTreatmentCostDescText;

  /**
   * Two numbered list items, held the same way as the keepTrack items above.
   */
  @NonNull
  public final AppTextView theyAreHereListItem1Text;

  @NonNull
  public final AppTextView theyAreHereListItem2Text;

  @NonNull
  public final AppTextView watchInjectionVideoText;

  /**
   * Takes thirty-two view parameters after the base-class arguments, and each field is assigned
   * from exactly one of them. Most are AppTextView, so a reordered argument list still compiles
   * while attaching the wrong text to a field.
   */
  protected InfoScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBtn, LinearLayout llquestionLayout, AppTextView pharmacyLink2,
      AppTextView treatmentHome, AppTextView tvAmbaPartner, AppTextView tvCallPharmacyDesc,
      AppTextView tvFollowMedication, AppTextView tvGetResource, AppTextView tvKeepTrack,
      AppTextView tvKeepTrackListItem1, AppTextView tvKeepTrackListItem2,
      AppTextView tvKeepTrackListItem3, AppTextView tvParaOne, AppTextView tvPharmacyDesc,
      AppTextView tvPharmacyDescListItem, AppTextView tvReviewInjectionProcess,
      AppTextView tvSavingsCard, AppTextView tvSavingsOption, AppTextView tvScheduleCallDesc,
      AppTextView tvSeeTerms, AppTextView tvSeeTermsDesc, AppTextView tvSkyCompleteRebate,
      AppTextView tvSkyCostTreatment, AppTextView tvSkyHelpNum, AppTextView tvSkyOtherDesc,
      AppTextView tvSkyRebateDesc, AppTextView tvSkySavingsCard, AppTextView tvSkySavingsDesc,
      AppTextView tvSkyTreatmentCostDesc, AppTextView tvTheyAreHereListItem1,
      AppTextView tvTheyAreHereListItem2, AppTextView tvWatchInjectionVideo) {
    // The base class is set up first, with the component, root view and local field count, before
    // any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = llBtn;
    this.questionLayout = llquestionLayout;
    this.pharmacyLinkText = pharmacyLink2;
    this.treatmentHomeText = treatmentHome;
    this.ambaPartnerText = tvAmbaPartner;
    this.callPharmacyDescText = tvCallPharmacyDesc;
    this.followMedicationText = tvFollowMedication;
    this.getResourceText = tvGetResource;
    this.keepTrackText = tvKeepTrack;
    this.keepTrackListItem1Text = tvKeepTrackListItem1;
    this.keepTrackListItem2Text = tvKeepTrackListItem2;
    this.keepTrackListItem3Text = tvKeepTrackListItem3;
    this.paraOneText = tvParaOne;
    this.pharmacyDescText = tvPharmacyDesc;
    this.pharmacyDescListItemText = tvPharmacyDescListItem;
    this.reviewInjectionProcessText = tvReviewInjectionProcess;
    this.savingsCardText = tvSavingsCard;
    this.savingsOptionText = tvSavingsOption;
    this.scheduleCallDescText = tvScheduleCallDesc;
    this.seeTermsText = tvSeeTerms;
    this.seeTermsDescText = tvSeeTermsDesc;
    this.skyCompleteRebateText = tvSkyCompleteRebate;
    this.skyCostTreatmentText = tvSkyCostTreatment;
    this.skyHelpNumText = tvSkyHelpNum;
    this.skyOtherDescText = tvSkyOtherDesc;
    this.skyRebateDescText = tvSkyRebateDesc;
    this.skySavingsCardText = tvSkySavingsCard;
    this.skySavingsDescText = tvSkySavingsDesc;
    this.skyTreatmentCostDescText = tvSkyTreatmentCostDesc;
    this.theyAreHereListItem1Text = tvTheyAreHereListItem1;
    this.theyAreHereListItem2Text = tvTheyAreHereListItem2;
    this.watchInjectionVideoText = tvWatchInjectionVideo;
  }

  @NonNull
  public static InfoScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null root and false for attachToRoot through the two-argument overload, so the caller
    // must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InfoScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds only the default component; root and attachToRoot pass through as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InfoScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding created for this layout id is an InfoScreenBinding; all three
    // ViewDataBinding calls in this class use the same id.
    return (InfoScreenBinding)ViewDataBinding.inflateInternal(inflater, 2131558981, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static InfoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (InfoScreenBinding)ViewDataBinding.inflateInternal(inflater, 2131558981, null, false, component);
  }

  public static InfoScreenBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The component comes first here, then the view, then the same layout id used by inflate.
    return (InfoScreenBinding)ViewDataBinding.bind(component, view, 2131558981);
  }
}
