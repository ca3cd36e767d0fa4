/*
 * Holds typed references to the start date and goal name views of one layout, including a nested
 * binding for an included edit overlay. Static factories either inflate that layout or bind a view
 * that already exists. Every overload without a component uses the default one and ends in
 * inflateInternal or bind with the same layout id.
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

import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class StartDateBinding extends ViewDataBinding {
  @NonNull
  public final AppTextView tvHeader;

  @NonNull
  public final AppTextView etDate;

  @NonNull
  public final ImageView ivDateIcon;

  @NonNull
  public final ImageView ivDropdownIcon;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final ConstraintLayout llEditGoalName;

  /**
   * A binding for an included layout rather than a view, so the overlay's own views are reached
   * through its fields.
   */
  @NonNull
  public final GoalEditOverlayBinding llGoalEditOverlay;

  @NonNull
  public final AppRadioButton radioMonthly;

  @NonNull
  public final AppRadioButton radioWeekly;

  @NonNull
  public final RadioGroup startingDateGroup;

  @NonNull
  public final AppTextView tvCheck;

  @NonNull
  public final AppTextView tvGoalName;

  @NonNull
  public final AppTextView tvStartDate;

  /**
   * Several parameter names differ from the fields they fill: appTextView becomes tvHeader, while
   * imageView3 and imageView4 become ivDateIcon and ivDropdownIcon. Callers must therefore follow
   * parameter position, not name.
   */
  protected StartDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppTextView appTextView, AppTextView etDate, ImageView imageView3, ImageView imageView4,
      LinearLayout llDate, ConstraintLayout llEditGoalName, GoalEditOverlayBinding llGoalEditOverlay,
      AppRadioButton radioMonthly, AppRadioButton radioWeekly, RadioGroup startingDateGroup,
      AppTextView tvCheck, AppTextView tvGoalName, AppTextView tvStartDate) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned in parameter order. Swapping two arguments of the same type, such as the two image
    // views or the two radio buttons, would still compile but point the fields at the wrong views.
    this.tvHeader = appTextView;
    this.etDate = etDate;
    this.ivDateIcon = imageView3;
    this.ivDropdownIcon = imageView4;
    this.llDate = llDate;
    this.llEditGoalName = llEditGoalName;
    this.llGoalEditOverlay = llGoalEditOverlay;
    this.radioMonthly = radioMonthly;
    this.radioWeekly = radioWeekly;
    this.startingDateGroup = startingDateGroup;
    this.tvCheck = tvCheck;
    this.tvGoalName = tvGoalName;
    this.tvStartDate = tvStartDate;
  }

  @NonNull
  public static StartDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StartDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached view tree.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static StartDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StartDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ((StartDateBinding)inflateInternal(inflater, 2131559148, root, attachToRoot, component));
  }

  public static StartDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StartDateBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, going through the supplied
    // component.
    return (StartDateBinding)bind(component, view, 2131559148);
  }
}
