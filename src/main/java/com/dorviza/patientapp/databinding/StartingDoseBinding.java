/*
 * Binds the twenty-eight views of a starting-dose setup form: radio groups and radio buttons for
 * choices, a validated text field for the next dose, a custom loading-dose view, image views, a
 * scroll view with layouts, explanatory text views and a next button. The binding itself reads no
 * input and validates nothing; screen code reads the radio groups and the text field through these
 * fields. Instances come from inflate or bind, all passing one integer constant to
 * ViewDataBinding. The constructor copies each view into its final field.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.customview.RisaStartingDoseView;

public abstract class StartingDoseBinding extends ViewDataBinding {

  @NonNull
  public final AppButton btnNext;

  /**
   * A ValidatedEditText rather than a plain EditText, so its validation methods can be called
   * without a cast.
   */
  @NonNull
  public final ValidatedEditText etNextDose;

  @NonNull
  public final AppTextView injectionSetup;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llLoadingDose;

  @NonNull
  public final LinearLayout llNextDose;

  /**
   * Typed as the project's custom starting-dose view, so any methods it adds are reachable
   * directly from the binding.
   */
  @NonNull
  public final RisaStartingDoseView loadingDoseView;

  @NonNull
  public final AppRadioButton optionHome;

  @NonNull
  public final AppRadioButton optionOffice;

  /**
   * Six AppRadioButton fields and three RadioGroup fields are exposed separately; which buttons
   * sit in which group is fixed by the layout, not by this class.
   */
  @NonNull
  public final AppRadioButton radioNo;

  @NonNull
  public final AppRadioButton radioYes;

  @NonNull
  public final AppRadioButton rboptionOne;

  @NonNull
  public final AppRadioButton rboptionTwo;

  /**
   * rgMedInjectionOption, rgOption and startingDoseGroup are separate groups, each with its own
   * checked state, so a selection in one never clears another.
   */
  @NonNull
  public final RadioGroup rgMedInjectionOption;

  @NonNull
  public final RadioGroup rgOption;

  /**
   * Typed ImageView despite the Layout suffix, so only ImageView methods are available without a
   * cast.
   */
  @NonNull
  public final ImageView risaMedPenLayout;

  @NonNull
  public final ImageView risaMedSyringeLayout;

  @NonNull
  public final LinearLayout risaMedSyringeTypeLayout;

  /**
   * rlMainView is a LinearLayout, while rlParent is a RelativeLayout; casting by the rl prefix
   * would fail for this one.
   */
  @NonNull
  public final LinearLayout rlMainView;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RadioGroup startingDoseGroup;

  @NonNull
  public final AppTextView tvDoseInformation;

  @NonNull
  public final AppTextView tvFrequencyInfo;

  @NonNull
  public final AppTextView tvInjSetupQ2;

  @NonNull
  public final AppTextView tvLoadingDoseInfo;

  @NonNull
  public final AppTextView tvSetupLoadingDose;

  @NonNull
  public final AppTextView tvUseToInject;

  /**
   * Twenty-eight views are assigned by position. Runs of same-typed parameters, such as the six
   * AppRadioButtons, the three RadioGroups and the six trailing AppTextViews, would compile in any
   * order, so a reorder silently swaps views.
   */
  protected StartingDoseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, ValidatedEditText etNextDose, AppTextView injectionSetup,
      LinearLayout llContainer, LinearLayout llLoadingDose, LinearLayout llNextDose,
      RisaStartingDoseView loadingDoseView, AppRadioButton optionHome, AppRadioButton optionOffice,
      AppRadioButton radioNo, AppRadioButton radioYes, AppRadioButton rboptionOne,
      AppRadioButton rboptionTwo, RadioGroup rgMedInjectionOption, RadioGroup rgOption,
      ImageView risaMedPenLayout, ImageView risaMedSyringeLayout,
      LinearLayout risaMedSyringeTypeLayout, LinearLayout rlMainView, RelativeLayout rlParent,
      ScrollView scrollView, RadioGroup startingDoseGroup, AppTextView tvDoseInformation,
      AppTextView tvFrequencyInfo, AppTextView tvInjSetupQ2, AppTextView tvLoadingDoseInfo,
      AppTextView tvSetupLoadingDose, AppTextView tvUseToInject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.etNextDose = etNextDose;
    this.injectionSetup = injectionSetup;
    this.llContainer = llContainer;
    this.llLoadingDose = llLoadingDose;
    this.llNextDose = llNextDose;
    this.loadingDoseView = loadingDoseView;
    this.optionHome = optionHome;
    this.optionOffice = optionOffice;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.rboptionOne = rboptionOne;
    this.rboptionTwo = rboptionTwo;
    this.rgMedInjectionOption = rgMedInjectionOption;
    this.rgOption = rgOption;
    this.risaMedPenLayout = risaMedPenLayout;
    this.risaMedSyringeLayout = risaMedSyringeLayout;
    this.risaMedSyringeTypeLayout = risaMedSyringeTypeLayout;
    this.rlMainView = rlMainView;
    this.rlParent = rlParent;
    this.scrollView = scrollView;
    this.startingDoseGroup = startingDoseGroup;
    this.tvDoseInformation = tvDoseInformation;
    this.tvFrequencyInfo = tvFrequencyInfo;
    this.tvInjSetupQ2 = tvInjSetupQ2;
    this.tvLoadingDoseInfo = tvLoadingDoseInfo;
    this.tvSetupLoadingDose = tvSetupLoadingDose;
    this.tvUseToInject = tvUseToInject;
  }

  @NonNull
  public static StartingDoseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component; the form view has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StartingDoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartingDoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This constant matches the other inflate overload and bind; keep all three equal.
    return (StartingDoseBinding)ViewDataBinding.inflateInternal(inflater, 2131559003, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StartingDoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (StartingDoseBinding)ViewDataBinding.inflateInternal(inflater, 2131559003, null, false, component);
  }

  public static StartingDoseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StartingDoseBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing form view; the views it already holds become the fields.
    return (StartingDoseBinding)ViewDataBinding.bind(component, view, 2131559003);
  }
}
