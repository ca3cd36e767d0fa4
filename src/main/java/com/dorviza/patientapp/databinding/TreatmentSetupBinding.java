/*
 * Gives typed access to a form layout with a continue button and three ValidatedEditText date
 * fields. It also has seven AppRadioButtons, two RadioGroups, a parent RelativeLayout and six
 * AppTextViews for questions and notes. Static methods inflate the layout or bind a view that
 * already holds it. Methods without a component fetch DataBindingUtil.getDefaultComponent() and
 * delegate to deprecated overloads. Those overloads call ViewDataBinding.bind or inflateInternal
 * with one layout integer and cast the result. The constructor sets each final field once, so the
 * references do not change for the life of the binding.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;

/**
 * The fields do not say which RadioGroup holds which AppRadioButton. To find the choice in a
 * group, compare RadioGroup.getCheckedRadioButtonId() with each button's getId().
 * getCheckedRadioButtonId() returns -1 when nothing in that group is checked.
 */
public abstract class TreatmentSetupBinding extends ViewDataBinding {
   @NonNull
   public final AppButton continueButton;
   @NonNull
   public final ValidatedEditText infusionStartedDateEdit;
   @NonNull
   public final ValidatedEditText nextTreatmentDateEdit;
   @NonNull
   public final ValidatedEditText treatmentStartDateEdit;
   @NonNull
   public final AppRadioButton firstInfusionRadio;
   @NonNull
   public final AppRadioButton noRadio;
   @NonNull
   public final AppRadioButton onBodyInjectionRadio;
   @NonNull
   public final AppRadioButton secondInfusionRadio;
   @NonNull
   public final AppRadioButton thirdInfusionRadio;
   @NonNull
   public final AppRadioButton unsureRadio;
   @NonNull
   public final AppRadioButton yesRadio;
   @NonNull
   public final RadioGroup infusionOptionGroup;
   @NonNull
   public final RadioGroup setupOptionGroup;
   @NonNull
   public final RelativeLayout parentLayout;
   @NonNull
   public final AppTextView nextTreatmentText;
   @NonNull
   public final AppTextView setupQuestion1Text;
   @NonNull
   public final AppTextView setupQuestion2Text;
   @NonNull
   public final AppTextView setupQuestion3Text;
   @NonNull
   public final AppTextView setupQuestion4Text;
   @NonNull
   public final AppTextView unsureDescriptionText;

   /**
    * The twenty view parameters are in alphabetical order of their names: btn, then et, radio, rg,
    * rl and tv. This is not screen order. The seven AppRadioButton arguments are consecutive, and
    * the three ValidatedEditText and six AppTextView arguments are too. A slip in any run compiles
    * yet stores the wrong view, for example radioNo landing in yesRadio. Each parameter is renamed
    * on storage, as etInfusionTreatmentStartedDate into infusionStartedDateEdit and tvSetupQ1 into
    * setupQuestion1Text.
    */
   protected TreatmentSetupBinding(Object _bindingComponent, View _root, int _localFieldCount, AppButton btnContinue, ValidatedEditText etInfusionTreatmentStartedDate, ValidatedEditText etNextTreatmentDate, ValidatedEditText etTreatmentStartDate, AppRadioButton radioFirstInfusion, AppRadioButton radioNo, AppRadioButton radioOnBodyInjection, AppRadioButton radioSecondInfusion, AppRadioButton radioThirdInfusion, AppRadioButton radioUnsure, AppRadioButton radioYes, RadioGroup rgInfusionOpt, RadioGroup rgSetupOpt, RelativeLayout rlParent, AppTextView tvNextTreatment, AppTextView tvSetupQ1, AppTextView tvSetupQ2, AppTextView tvSetupQ3, AppTextView tvSetupQ4, AppTextView tvUnsureDesc) {
      // The superclass constructor runs first, as Java requires. It receives the component, root
      // and local field count before the fields below are assigned.
      super(_bindingComponent, _root, _localFieldCount);
      this.continueButton = btnContinue;
      this.infusionStartedDateEdit = etInfusionTreatmentStartedDate;
      this.nextTreatmentDateEdit = etNextTreatmentDate;
      this.treatmentStartDateEdit = etTreatmentStartDate;
      this.firstInfusionRadio = radioFirstInfusion;
      this.noRadio = radioNo;
      this.onBodyInjectionRadio = radioOnBodyInjection;
      this.secondInfusionRadio = radioSecondInfusion;
      this.thirdInfusionRadio = radioThirdInfusion;
      this.unsureRadio = radioUnsure;
      this.yesRadio = radioYes;
      this.infusionOptionGroup = rgInfusionOpt;
      this.setupOptionGroup = rgSetupOpt;
      this.parentLayout = rlParent;
      this.nextTreatmentText = tvNextTreatment;
      this.setupQuestion1Text = tvSetupQ1;
      this.setupQuestion2Text = tvSetupQ2;
      this.setupQuestion3Text = tvSetupQ3;
      this.setupQuestion4Text = tvSetupQ4;
      this.unsureDescriptionText = tvUnsureDesc;
   }

   /**
    * Wraps an existing view in place, so getRoot() returns that same view.
    */
   public static TreatmentSetupBinding bindView(@NonNull View view) {
      return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static TreatmentSetupBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
      // Must keep the same layout integer as both inflateInternal calls. Otherwise bind and
      // inflate disagree on the layout this class maps.
      return (TreatmentSetupBinding)ViewDataBinding.bind(component, view, 2131558969);
   }

   @NonNull
   public static TreatmentSetupBinding inflateView(@NonNull LayoutInflater inflater) {
      // Inflates detached. The caller adds getRoot() to a container itself.
      return inflateViewForComponent(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static TreatmentSetupBinding inflateViewAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // When attachToRoot is true and root is non-null, the form is added to root at once. When
      // false, root only provides layout parameters for the top view.
      return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static TreatmentSetupBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (TreatmentSetupBinding)ViewDataBinding.inflateInternal(inflater, 2131558969, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static TreatmentSetupBinding inflateViewForComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Null parent and false leave the top view without parent-derived LayoutParams until it is
      // added somewhere.
      return (TreatmentSetupBinding)ViewDataBinding.inflateInternal(inflater, 2131558969, null, false, component);
   }
}
