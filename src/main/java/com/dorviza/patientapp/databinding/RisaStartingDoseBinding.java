/*
 * Holds the twenty-one views of a starting-dose screen as public final fields, among them a
 * validated edit text, a custom starting-dose view from the risa package, four radio buttons in
 * two radio groups, a ScrollView and several text views. Static factories build the binding by
 * inflating the layout or by attaching to an existing view. Each overload without a component
 * passes DataBindingUtil's default component on. Both inflate routes and the bind route share one
 * integer id.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class RisaStartingDoseBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnNext;

  /**
   * The next-dose input is a ValidatedEditText from the validator package, not a plain EditText.
   */
  @NonNull
  public final ValidatedEditText etNextDose;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llLoadingDose;

  @NonNull
  public final LinearLayout llNextDose;

  /**
   * The field is the custom RisaStartingDoseView type, so its own methods can be called without a
   * cast.
   */
  @NonNull
  public final RisaStartingDoseView loadingDoseView;

  /**
   * optionHome, optionOffice, radioNo and radioYes are four separate AppRadioButton fields. The
   * code here does not show which RadioGroup holds each one.
   */
  @NonNull
  public final AppRadioButton optionHome;

  @NonNull
  public final AppRadioButton optionOffice;

  @NonNull
  public final AppRadioButton radioNo;

  @NonNull
  public final AppRadioButton radioYes;

  /**
   * There are two RadioGroup fields, rgOption and startingDoseGroup, and each tracks its own
   * checked button.
   */
  @NonNull
  public final RadioGroup rgOption;

  /**
   * Typed as LinearLayout despite the rl prefix, unlike rlParent, which is a RelativeLayout.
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
  public final AppTextView tvFrequencyInfo;

  @NonNull
  public final AppTextView tvInfo;

  @NonNull
  public final AppTextView tvInjSetupMaintain;

  @NonNull
  public final AppTextView tvInjSetupQ2;

  @NonNull
  public final AppTextView tvLoadingDoseInfo;

  @NonNull
  public final AppTextView tvSetupLoadingDose;

  /**
   * There are twenty-one view parameters, and several share a type, such as five LinearLayouts and
   * four AppRadioButtons. Passing them in a different order would compile but bind the wrong
   * views, so subclasses must keep this sequence.
   */
  protected RisaStartingDoseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, ValidatedEditText etNextDose, LinearLayout llContainer,
      LinearLayout llLoadingDose, LinearLayout llNextDose, RisaStartingDoseView loadingDoseView,
      AppRadioButton optionHome, AppRadioButton optionOffice, AppRadioButton radioNo,
      AppRadioButton radioYes, RadioGroup rgOption, LinearLayout rlMainView,
      RelativeLayout rlParent, ScrollView scrollView, RadioGroup startingDoseGroup,
      AppTextView tvFrequencyInfo, AppTextView tvInfo, AppTextView tvInjSetupMaintain,
      AppTextView tvInjSetupQ2, AppTextView tvLoadingDoseInfo, AppTextView tvSetupLoadingDose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.etNextDose = etNextDose;
    this.llContainer = llContainer;
    this.llLoadingDose = llLoadingDose;
    this.llNextDose = llNextDose;
    this.loadingDoseView = loadingDoseView;
    this.optionHome = optionHome;
    this.optionOffice = optionOffice;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.rgOption = rgOption;
    this.rlMainView = rlMainView;
    this.rlParent = rlParent;
    this.scrollView = scrollView;
    this.startingDoseGroup = startingDoseGroup;
    this.tvFrequencyInfo = tvFrequencyInfo;
    this.tvInfo = tvInfo;
    this.tvInjSetupMaintain = tvInjSetupMaintain;
    this.tvInjSetupQ2 = tvInjSetupQ2;
    this.tvLoadingDoseInfo = tvLoadingDoseInfo;
    this.tvSetupLoadingDose = tvSetupLoadingDose;
  }

  @NonNull
  public static RisaStartingDoseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RisaStartingDoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is detached, and the caller must add it to a container.
    return ViewDataBinding.<RisaStartingDoseBinding>inflateInternal(inflater, 2131558970, null, false, component);
  }

  @NonNull
  public static RisaStartingDoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RisaStartingDoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The id here must match the one used in bind and in the other inflate.
    return ViewDataBinding.<RisaStartingDoseBinding>inflateInternal(inflater, 2131558970, root, attachToRoot, component);
  }

  public static RisaStartingDoseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RisaStartingDoseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind produces a RisaStartingDoseBinding for this id.
    return (RisaStartingDoseBinding)bind(component, view, 2131558970);
  }
}
