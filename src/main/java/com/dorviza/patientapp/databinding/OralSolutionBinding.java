/*
 * Gives typed access to the views of a multi-question setup layout: two animated date fields,
 * several radio groups with their buttons (tablet or oral solution; 3, 4 or 6 ml or unsure; yes or
 * no), question and error texts, layout containers and a next button. Instances come only from the
 * static factories. The inflate overloads inflate one fixed layout identifier, and the bind
 * overloads wrap an already inflated view with that identifier. Both resolve a missing component
 * to DataBindingUtil.getDefaultComponent(). The protected constructor receives every view from a
 * subclass and stores it in a public final field; no bound variables or observable state are
 * declared here.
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
import com.dorviza.upadac.customview.UpadacAnimatedEditText;

public abstract class OralSolutionBinding extends ViewDataBinding {
  @NonNull
  public final AppButton nextButton;

  @NonNull
  public final UpadacAnimatedEditText moaStartDateEdit;

  @NonNull
  public final UpadacAnimatedEditText startDateEdit;

  @NonNull
  public final LinearLayout newIndicationLayout;

  @NonNull
  public final LinearLayout oralSolutionLayout;

  @NonNull
  public final LinearLayout changeMoaLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout startingDoseLayout;

  @NonNull
  public final RadioGroup oralSolutionGroup;

  @NonNull
  public final RadioGroup q2ChildTakeGroup;

  @NonNull
  public final AppRadioButton noRadio;

  @NonNull
  public final AppRadioButton oralSolutionRadio;

  @NonNull
  public final AppRadioButton oralSolution3mlRadio;

  @NonNull
  public final AppRadioButton oralSolution4mlRadio;

  @NonNull
  public final AppRadioButton oralSolution6mlRadio;

  @NonNull
  public final AppRadioButton oralSolutionUnsureRadio;

  @NonNull
  public final AppRadioButton tabletRadio;

  @NonNull
  public final AppRadioButton yesRadio;

  @NonNull
  public final LinearLayout mainViewLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final RadioGroup startingDateGroup;

  @NonNull
  public final AppTextView oralSolutionErrorText;

  @NonNull
  public final AppTextView q2ErrorText;

  @NonNull
  public final AppTextView setupQ1Text;

  @NonNull
  public final AppTextView setupQ2Text;

  @NonNull
  public final AppTextView setupQ3Text;

  @NonNull
  public final AppTextView setupUnsureText;

  @NonNull
  public final AppTextView titleText;

  @NonNull
  public final AppTextView changeMoaDateTitleText;

  @NonNull
  public final AppTextView dateTitleText;

  /**
   * Parameters arrive in the same order as the fields are assigned, and most are renamed on the
   * way (btnNext to nextButton, rlMainView to mainViewLayout, q2ChildTake to q2ChildTakeGroup). A
   * subclass passing views must follow this positional order, not the names.
   */
  protected OralSolutionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, UpadacAnimatedEditText etMOAStartDate,
      UpadacAnimatedEditText etStartDate, LinearLayout layoutNewIndication,
      LinearLayout layoutOralSolution, LinearLayout llChangeMOA, LinearLayout llContainer,
      LinearLayout llStartingDose, RadioGroup oralSolutionGroup, RadioGroup q2ChildTake,
      AppRadioButton radioNo, AppRadioButton radioOralSolution,
      AppRadioButton radioOralSolution3ml, AppRadioButton radioOralSolution4ml,
      AppRadioButton radioOralSolution6ml, AppRadioButton radioOralSolutionUnsure,
      AppRadioButton radioTablet, AppRadioButton radioYes, LinearLayout rlMainView,
      RelativeLayout rlParent, ScrollView scrollView, RadioGroup startingDateGroup,
      AppTextView textOralSolutionError, AppTextView textQ2Error, AppTextView tvSetupQ1,
      AppTextView tvSetupQ2, AppTextView tvSetupQ3, AppTextView tvSetupUnsure,
      AppTextView tvTitle, AppTextView txtChangeMoaDateTitle, AppTextView txtDateTitle) {
    // The base class gets the component, root and local field count first; the view fields below
    // only hold references and do not change the view tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = btnNext;
    this.moaStartDateEdit = etMOAStartDate;
    this.startDateEdit = etStartDate;
    this.newIndicationLayout = layoutNewIndication;
    this.oralSolutionLayout = layoutOralSolution;
    this.changeMoaLayout = llChangeMOA;
    this.containerLayout = llContainer;
    this.startingDoseLayout = llStartingDose;
    // oralSolutionGroup and startingDateGroup keep their parameter names, so the this. prefix is
    // what tells the field from the parameter here and below.
    this.oralSolutionGroup = oralSolutionGroup;
    this.q2ChildTakeGroup = q2ChildTake;
    this.noRadio = radioNo;
    this.oralSolutionRadio = radioOralSolution;
    this.oralSolution3mlRadio = radioOralSolution3ml;
    this.oralSolution4mlRadio = radioOralSolution4ml;
    this.oralSolution6mlRadio = radioOralSolution6ml;
    this.oralSolutionUnsureRadio = radioOralSolutionUnsure;
    this.tabletRadio = radioTablet;
    this.yesRadio = radioYes;
    this.mainViewLayout = rlMainView;
    this.parentLayout = rlParent;
    this.scrollContainer = scrollView;
    this.startingDateGroup = startingDateGroup;
    this.oralSolutionErrorText = textOralSolutionError;
    this.q2ErrorText = textQ2Error;
    this.setupQ1Text = tvSetupQ1;
    this.setupQ2Text = tvSetupQ2;
    this.setupQ3Text = tvSetupQ3;
    this.setupUnsureText = tvSetupUnsure;
    this.titleText = tvTitle;
    this.changeMoaDateTitleText = txtChangeMoaDateTitle;
    this.dateTitleText = txtDateTitle;
  }

  @NonNull
  public static OralSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload with the default component, which inflates with no parent
    // and attachToRoot false; the caller then has to place the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OralSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. A non-null root with attachToRoot false still lets the
    // parent supply layout parameters without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OralSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads call inflateInternal with the same layout identifier that
    // bind uses below. The three must stay equal, or bind would look up a different layout than
    // inflate produces.
    return ViewDataBinding.<OralSolutionBinding>inflateInternal(inflater, 2131559188, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OralSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OralSolutionBinding>inflateInternal(inflater, 2131559188, null, false, component);
  }

  public static OralSolutionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OralSolutionBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing view of this layout identifier, cast to this type.
    return (OralSolutionBinding)bind(component, view, 2131559188);
  }
}
