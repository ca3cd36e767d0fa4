/*
 * Holds typed references to the views of a goal editing screen: title, goal name, example goal,
 * date row, weekly and monthly radio options, and their error labels. No bindable variables are
 * declared, so all interaction goes through the public final fields. The static inflate and bind
 * overloads converge on ViewDataBinding with one shared integer constant. When the caller gives no
 * component, they use DataBindingUtil's default component. The constructor assigns each field
 * once, in the order the parameters arrive.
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

public abstract class GoalEditBinding3 extends ViewDataBinding {

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppButton btnUseThisGoal;

  @NonNull
  public final AppButton btnWriteOwnGoal;

  @NonNull
  public final AppTextView etDate;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final ImageView ivImage4;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final ConstraintLayout llEditGoalName;

  @NonNull
  public final LinearLayout llRootView;

  @NonNull
  public final View paddingView;

  @NonNull
  public final AppRadioButton radioMonthly;

  @NonNull
  public final AppRadioButton radioWeekly;

  @NonNull
  public final RadioGroup rgOption;

  @NonNull
  public final AppTextView tvCheckIn;

  @NonNull
  public final AppTextView tvExampleGoal;

  @NonNull
  public final AppTextView tvGoalName;

  @NonNull
  public final AppTextView tvMessageError;

  @NonNull
  public final AppTextView tvRadioGroupError;

  /**
   * Seven parameters are AppTextView, including etDate, and they are told apart only by position.
   * The first, named appTextView, becomes tvTitle, and imageView3 and imageView4 become ivImage3
   * and ivImage4. llEditGoalName is typed ConstraintLayout, not LinearLayout.
   */
  protected GoalEditBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppTextView appTextView, AppButton btnUseThisGoal, AppButton btnWriteOwnGoal, AppTextView etDate,
      ImageView imageView3, ImageView imageView4, LinearLayout llDate,
      ConstraintLayout llEditGoalName, LinearLayout llRootView, View paddingView,
      AppRadioButton radioMonthly, AppRadioButton radioWeekly, RadioGroup rgOption,
      AppTextView tvCheckIn, AppTextView tvExampleGoal, AppTextView tvGoalName,
      AppTextView tvMessageError, AppTextView tvRadioGroupError) {
    // Runs before any field is set, as Java requires for a superclass constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = appTextView;
    this.btnUseThisGoal = btnUseThisGoal;
    this.btnWriteOwnGoal = btnWriteOwnGoal;
    this.etDate = etDate;
    this.ivImage3 = imageView3;
    this.ivImage4 = imageView4;
    this.llDate = llDate;
    this.llEditGoalName = llEditGoalName;
    this.llRootView = llRootView;
    this.paddingView = paddingView;
    this.radioMonthly = radioMonthly;
    this.radioWeekly = radioWeekly;
    this.rgOption = rgOption;
    this.tvCheckIn = tvCheckIn;
    this.tvExampleGoal = tvExampleGoal;
    this.tvGoalName = tvGoalName;
    this.tvMessageError = tvMessageError;
    this.tvRadioGroupError = tvRadioGroupError;
  }

  @NonNull
  public static GoalEditBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and ends at 390 with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoalEditBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Only adds the default component; the other arguments are passed on as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoalEditBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The integer constant here matches 390 and 399; keep all three in step.
    return ViewDataBinding.inflateInternal(inflater, 2131558644, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GoalEditBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root is returned detached.
    return ViewDataBinding.inflateInternal(inflater, 2131558644, null, false, component);
  }

  public static GoalEditBinding3 bind(@NonNull View view) {
    // Binds views that already exist, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoalEditBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The explicit cast fails with ClassCastException if the view carries a binding of another
    // class.
    return (GoalEditBinding3)ViewDataBinding.bind(component, view, 2131558644);
  }
}
