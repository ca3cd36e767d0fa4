/*
 * Holds typed, final references to the views of a setup form. These are a next button, an animated
 * start-date field, three question texts with their radio groups, oral-solution dose radio buttons
 * with an unsure choice, error texts, and the layouts and scroll view around them. Instances come
 * from the static inflate and bind methods, which pass one layout id to the data binding library
 * and cast the binding it returns. No binding logic lives here: reading answers and showing errors
 * is left to the code that holds these fields.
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

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;

public abstract class OralSolutionSetupBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final AppButton nextButton;

  @NonNull
  public final UpadacAnimatedEditText startDateEditText;

  @NonNull
  public final LinearLayout newIndicationLayout;

  @NonNull
  public final LinearLayout oralSolutionLayout;

  @NonNull
  public final LinearLayout prescribedChildLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout startingDoseLayout;

  /**
   * Each RadioGroup keeps at most one of its own child buttons checked. The radio button fields
   * below are not tied to a group in this class, so which group holds which button comes from the
   * layout.
   */
  @NonNull
  public final RadioGroup q2ChildTakeGroup;

  @NonNull
  public final RadioGroup q3ChildTakeGroup;

  @NonNull
  public final AppRadioButton noRadioButton;

  @NonNull
  public final AppRadioButton oralSolutionRadioButton;

  @NonNull
  public final AppRadioButton oralSolution3mlRadioButton;

  @NonNull
  public final AppRadioButton oralSolution4mlRadioButton;

  @NonNull
  public final AppRadioButton oralSolution6mlRadioButton;

  @NonNull
  public final AppRadioButton oralSolutionUnsureRadioButton;

  @NonNull
  public final AppRadioButton tabletRadioButton;

  @NonNull
  public final AppRadioButton yesRadioButton;

  /**
   * Declared as a LinearLayout; the constructor fills it from the parameter named rlMainView.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ScrollView formScrollView;

  @NonNull
  public final RadioGroup startingDateRadioGroup;

  /**
   * The error text views are only exposed here; nothing in this class shows, hides or fills them.
   */
  @NonNull
  public final AppTextView oralSolutionErrorTextView;

  @NonNull
  public final AppTextView q2ErrorTextView;

  @NonNull
  public final AppTextView setupQ1TextView;

  @NonNull
  public final AppTextView setupQ2TextView;

  @NonNull
  public final AppTextView setupQ3TextView;

  @NonNull
  public final AppTextView setupUnsureTextView;

  @NonNull
  public final AppTextView titleTextView;

  @NonNull
  public final AppTextView dateTitleTextView;

  /**
   * Takes 29 views after the three base arguments and assigns them by position. Several types
   * repeat: eight radio buttons, eight text views, six LinearLayouts and three RadioGroups. An
   * order slip in a subclass would therefore compile but silently swap views of the same type.
   */
  protected OralSolutionSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, UpadacAnimatedEditText etStartDate, LinearLayout layoutNewIndication,
      LinearLayout layoutOralSolution, LinearLayout layoutPrescribedChild,
      LinearLayout llContainer, LinearLayout llStartingDose, RadioGroup q2ChildTake,
      RadioGroup q3ChildTake, AppRadioButton radioNo, AppRadioButton radioOralSolution,
      AppRadioButton radioOralSolution3ml, AppRadioButton radioOralSolution4ml,
      AppRadioButton radioOralSolution6ml, AppRadioButton radioOralSolutionUnsure,
      AppRadioButton radioTablet, AppRadioButton radioYes, LinearLayout rlMainView,
      RelativeLayout rlParent, ScrollView scrollView, RadioGroup startingDateGroup,
      AppTextView textOralSolutionError, AppTextView textQ2Error, AppTextView tvSetupQ1,
      AppTextView tvSetupQ2, AppTextView tvSetupQ3, AppTextView tvSetupUnsure, AppTextView tvTitle,
      AppTextView txtDateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = btnNext;
    this.startDateEditText = etStartDate;
    this.newIndicationLayout = layoutNewIndication;
    this.oralSolutionLayout = layoutOralSolution;
    this.prescribedChildLayout = layoutPrescribedChild;
    this.containerLayout = llContainer;
    this.startingDoseLayout = llStartingDose;
    this.q2ChildTakeGroup = q2ChildTake;
    this.q3ChildTakeGroup = q3ChildTake;
    this.noRadioButton = radioNo;
    this.oralSolutionRadioButton = radioOralSolution;
    this.oralSolution3mlRadioButton = radioOralSolution3ml;
    this.oralSolution4mlRadioButton = radioOralSolution4ml;
    this.oralSolution6mlRadioButton = radioOralSolution6ml;
    this.oralSolutionUnsureRadioButton = radioOralSolutionUnsure;
    this.tabletRadioButton = radioTablet;
    this.yesRadioButton = radioYes;
    this.mainLayout = rlMainView;
    this.parentLayout = rlParent;
    this.formScrollView = scrollView;
    this.startingDateRadioGroup = startingDateGroup;
    this.oralSolutionErrorTextView = textOralSolutionError;
    this.q2ErrorTextView = textQ2Error;
    this.setupQ1TextView = tvSetupQ1;
    this.setupQ2TextView = tvSetupQ2;
    this.setupQ3TextView = tvSetupQ3;
    this.setupUnsureTextView = tvSetupUnsure;
    this.titleTextView = tvTitle;
    this.dateTitleTextView = txtDateTitle;
  }

  @NonNull
  public static OralSolutionSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component to the four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OralSolutionSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, root must be non-null for the inflated views to be added to it;
    // otherwise root only lends layout parameters.
    return ((OralSolutionSetupBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131559159, root, attachToRoot, component));
  }

  @NonNull
  public static OralSolutionSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with the default component via the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OralSolutionSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout parameters until the caller adds it somewhere.
    return ((OralSolutionSetupBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131559159, null, false, component));
  }

  public static OralSolutionSetupBinding bind(@NonNull View view) {
    // Uses the default component so that bind needs only the view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OralSolutionSetupBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the already inflated views under the same layout id instead of creating new ones.
    return (OralSolutionSetupBinding)androidx.databinding.ViewDataBinding.bind(component, view, 2131559159);
  }
}
