/*
 * Holds public references to the views of a goal editing layout: title and name texts, a date
 * field, weekly and monthly radio buttons in a radio group, error texts, and complete, delete and
 * save buttons. The static inflate overloads all end in inflateInternal with one fixed layout
 * identifier. The bind overloads wrap an already inflated view using that same identifier.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). A subclass
 * supplies the views through the protected constructor, which only stores them.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class GoalEditBinding extends ViewDataBinding {
  @NonNull
  public final AppTextView goalTitle;

  @NonNull
  public final AppButton completeButton;

  @NonNull
  public final AppButton deleteButton;

  @NonNull
  public final AppButton saveButton;

  @NonNull
  public final AppTextView dateEdit;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final LinearLayout checkInOverlay;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final ConstraintLayout goalNameLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View spacerView;

  @NonNull
  public final AppRadioButton monthlyRadio;

  @NonNull
  public final AppRadioButton weeklyRadio;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final AppTextView goalNameText;

  @NonNull
  public final AppTextView messageErrorText;

  @NonNull
  public final AppTextView radioGroupErrorText;

  /**
   * Parameters are assigned by position and renamed on the way, for example imageView3 to
   * firstIcon, llEditGoalName to goalNameLayout and paddingView to spacerView, so a subclass must
   * pass views in exactly this order.
   */
  protected GoalEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppTextView appTextView, AppButton btnComplete, AppButton btnDelete, AppButton btnSave,
      AppTextView etDate, ImageView imageView3, ImageView imageView4,
      LinearLayout llCheckInOverlay, LinearLayout llDate, ConstraintLayout llEditGoalName,
      LinearLayout llRootView, View paddingView, AppRadioButton radioMonthly,
      AppRadioButton radioWeekly, RadioGroup rgOption, AppTextView tvGoalName,
      AppTextView tvMessageError, AppTextView tvRadioGroupError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goalTitle = appTextView;
    this.completeButton = btnComplete;
    this.deleteButton = btnDelete;
    this.saveButton = btnSave;
    this.dateEdit = etDate;
    this.firstIcon = imageView3;
    this.secondIcon = imageView4;
    this.checkInOverlay = llCheckInOverlay;
    this.dateLayout = llDate;
    this.goalNameLayout = llEditGoalName;
    this.rootLayout = llRootView;
    this.spacerView = paddingView;
    this.monthlyRadio = radioMonthly;
    this.weeklyRadio = radioWeekly;
    this.optionGroup = rgOption;
    this.goalNameText = tvGoalName;
    this.messageErrorText = tvMessageError;
    this.radioGroupErrorText = tvRadioGroupError;
  }

  @NonNull
  public static GoalEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component to the two-argument overload, which inflates with a null root
    // and attachToRoot false, so the caller must place the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root at once; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This call, the one in the overload below and the one in bind all use the same layout
    // identifier, so they must change together.
    return ViewDataBinding.<GoalEditBinding>inflateInternal(inflater, 2131559152, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GoalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GoalEditBinding>inflateInternal(inflater, 2131559152, null, false, component);
  }

  public static GoalEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoalEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for an existing view of that layout and casts it to this type.
    return (GoalEditBinding)bind(component, view, 2131559152);
  }
}
