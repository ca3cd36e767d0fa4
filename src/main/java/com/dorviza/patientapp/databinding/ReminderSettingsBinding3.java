/*
 * Holds the views of one reminder-settings layout. A subclass passes them in constructor order,
 * and they become public final fields. Static methods inflate that layout or bind an existing
 * view. Every inflate overload ends in inflateInternal with one layout id, and bind uses that same
 * id, so each returns a binding for this layout. The non-deprecated overloads add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that take the
 * component.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.kotlin.feature_custom_reminder.presentation.humira.custom.EditTextView;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class ReminderSettingsBinding3 extends ViewDataBinding {
  /**
   * Like every field here, this one is assigned once in the constructor from the parameter in the
   * same position and is never reassigned.
   */
  @NonNull
  public final AppCheckBox enableReminderCheckBox;

  @NonNull
  public final AppCheckBox monthlyReminderCheckBox;

  @NonNull
  public final AppCheckBox weeklyReminderCheckBox;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout trackDoseParentLayout;

  /**
   * Typed as the feature package's EditTextView, so any code expecting a platform EditText must go
   * through that class.
   */
  @NonNull
  public final EditTextView customReminderEditView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView editIconImage;

  @NonNull
  public final ImageView reminderTimeEditIconImage;

  @NonNull
  public final ImageView trackDoseReminderTimeEditIconImage;

  /**
   * This is a RelativeLayout even though its parameter is named llCustom1. customRelativeLayout
   * comes from rlCustom, so the two are different views.
   */
  @NonNull
  public final RelativeLayout customLayout;

  @NonNull
  public final LinearLayout dateEditLayout;

  @NonNull
  public final LinearLayout editIconLayout;

  @NonNull
  public final LinearLayout goalTimeEditLayout;

  @NonNull
  public final LinearLayout goalsArrowLayout;

  @NonNull
  public final LinearLayout itemClickLayout;

  @NonNull
  public final LinearLayout pharmacyReminderTimeEditIconLayout;

  /**
   * This is also a RelativeLayout fed from an ll-named parameter, llReminderItemParent, as
   * weeklyMonthlyParentLayout is from llWeeklyMonthlyParent.
   */
  @NonNull
  public final RelativeLayout reminderItemParentLayout;

  @NonNull
  public final LinearLayout trackDoseReminderTimeEditIconLayout;

  @NonNull
  public final RelativeLayout weeklyMonthlyParentLayout;

  @NonNull
  public final RelativeLayout customRelativeLayout;

  @NonNull
  public final RelativeLayout goalItemLayout;

  @NonNull
  public final RelativeLayout goalReminderTimeLayout;

  @NonNull
  public final RelativeLayout itemLayout;

  /**
   * Comes from the parameter rlMonthlyRemainder; weeklyReminderLayout likewise comes from
   * rlWeeklyRemainder.
   */
  @NonNull
  public final RelativeLayout monthlyReminderLayout;

  @NonNull
  public final RelativeLayout reminderDateLayout;

  @NonNull
  public final RelativeLayout weeklyReminderLayout;

  /**
   * Comes from tReminderDesc, the only text parameter without the tv prefix.
   */
  @NonNull
  public final AppTextView reminderDescriptionText;

  @NonNull
  public final AppTextView customReminderInfoText;

  @NonNull
  public final AppTextView customReminderTitleText;

  @NonNull
  public final AppTextView dayOfMonthText;

  @NonNull
  public final AppTextView dayOfMonthValueText;

  @NonNull
  public final AppTextView goalReminderTimeText;

  @NonNull
  public final AppTextView goalReminderTimeValueText;

  @NonNull
  public final AppTextView monthlyTitleText;

  @NonNull
  public final AppTextView pharmacyReminderTimeText;

  @NonNull
  public final AppTextView pharmacyReminderTimeValueText;

  @NonNull
  public final AppTextView reminderDateSelectedText;

  @NonNull
  public final AppTextView reminderMonthlyDateText;

  @NonNull
  public final AppTextView reminderSubDescriptionText;

  @NonNull
  public final AppTextView reminderTitleText;

  @NonNull
  public final AppTextView trackDoseReminderTimeText;

  @NonNull
  public final AppTextView trackDoseReminderTimeValueText;

  @NonNull
  public final AppTextView weeklyTitleText;

  @NonNull
  public final View dividerView;

  /**
   * Comes from the parameter viewToMakeItemDisable.
   */
  @NonNull
  public final View disableItemView;

  @NonNull
  public final View topDividerView;

  @NonNull
  public final View trackDoseTopDividerView;

  /**
   * Each parameter goes to exactly one field, in order, so a subclass must pass the views in this
   * exact sequence. Many neighbouring parameters share a type, such as the run of AppTextView, so
   * swapped arguments still compile but fill the wrong fields. _localFieldCount goes to
   * ViewDataBinding as the number of observed fields.
   */
  protected ReminderSettingsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppCheckBox chkEnableReminder, AppCheckBox chkMonthlyReminder,
      AppCheckBox chkWeeklyReminder, ConstraintLayout clParent, ConstraintLayout clTrackDoseParent,
      EditTextView evCustomReminder, ImageView imArrow, ImageView ivEditIcon,
      ImageView ivReminderTimeEditIcon, ImageView ivTrackDoseReminderTimeEditIcon,
      RelativeLayout llCustom1, LinearLayout llDateEdit, LinearLayout llEditIcon,
      LinearLayout llGoalTimeEdit, LinearLayout llGoalsArrow, LinearLayout llItemClick,
      LinearLayout llPharmacyReminderTimeEditIcon, RelativeLayout llReminderItemParent,
      LinearLayout llTrackDoseReminderTimeEditIcon, RelativeLayout llWeeklyMonthlyParent,
      RelativeLayout rlCustom, RelativeLayout rlGoalItem, RelativeLayout rlGoalReminderTime,
      RelativeLayout rlItem, RelativeLayout rlMonthlyRemainder, RelativeLayout rlReminderDateView,
      RelativeLayout rlWeeklyRemainder, AppTextView tReminderDesc, AppTextView tvCustomReminderInfo,
      AppTextView tvCustomReminderTitle, AppTextView tvDayOfMonth, AppTextView tvDayOfMonthValue,
      AppTextView tvGoalReminderTime, AppTextView tvGoalReminderTimeValue,
      AppTextView tvMonthlyTitle, AppTextView tvPharmacyReminderTime,
      AppTextView tvPharmacyReminderTimeValue, AppTextView tvReminderDateSelected,
      AppTextView tvReminderMonthlyDate, AppTextView tvReminderSubDesc,
      AppTextView tvReminderTitle, AppTextView tvTrackDoseReminderTime,
      AppTextView tvTrackDoseReminderTimeValue, AppTextView tvWeeklyTitle, View viewDivider,
      View viewToMakeItemDisable, View viewTopDivider, View viewTrackDoseTopDivider1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enableReminderCheckBox = chkEnableReminder;
    this.monthlyReminderCheckBox = chkMonthlyReminder;
    this.weeklyReminderCheckBox = chkWeeklyReminder;
    this.parentLayout = clParent;
    this.trackDoseParentLayout = clTrackDoseParent;
    this.customReminderEditView = evCustomReminder;
    this.arrowImage = imArrow;
    this.editIconImage = ivEditIcon;
    this.reminderTimeEditIconImage = ivReminderTimeEditIcon;
    this.trackDoseReminderTimeEditIconImage = ivTrackDoseReminderTimeEditIcon;
    this.customLayout = llCustom1;
    this.dateEditLayout = llDateEdit;
    this.editIconLayout = llEditIcon;
    this.goalTimeEditLayout = llGoalTimeEdit;
    this.goalsArrowLayout = llGoalsArrow;
    this.itemClickLayout = llItemClick;
    this.pharmacyReminderTimeEditIconLayout = llPharmacyReminderTimeEditIcon;
    this.reminderItemParentLayout = llReminderItemParent;
    this.trackDoseReminderTimeEditIconLayout = llTrackDoseReminderTimeEditIcon;
    this.weeklyMonthlyParentLayout = llWeeklyMonthlyParent;
    this.customRelativeLayout = rlCustom;
    this.goalItemLayout = rlGoalItem;
    this.goalReminderTimeLayout = rlGoalReminderTime;
    this.itemLayout = rlItem;
    this.monthlyReminderLayout = rlMonthlyRemainder;
    this.reminderDateLayout = rlReminderDateView;
    this.weeklyReminderLayout = rlWeeklyRemainder;
    this.reminderDescriptionText = tReminderDesc;
    this.customReminderInfoText = tvCustomReminderInfo;
    this.customReminderTitleText = tvCustomReminderTitle;
    this.dayOfMonthText = tvDayOfMonth;
    this.dayOfMonthValueText = tvDayOfMonthValue;
    this.goalReminderTimeText = tvGoalReminderTime;
    this.goalReminderTimeValueText = tvGoalReminderTimeValue;
    this.monthlyTitleText = tvMonthlyTitle;
    this.pharmacyReminderTimeText = tvPharmacyReminderTime;
    this.pharmacyReminderTimeValueText = tvPharmacyReminderTimeValue;
    this.reminderDateSelectedText = tvReminderDateSelected;
    this.reminderMonthlyDateText = tvReminderMonthlyDate;
    this.reminderSubDescriptionText = tvReminderSubDesc;
    this.reminderTitleText = tvReminderTitle;
    this.trackDoseReminderTimeText = tvTrackDoseReminderTime;
    this.trackDoseReminderTimeValueText = tvTrackDoseReminderTimeValue;
    this.weeklyTitleText = tvWeeklyTitle;
    this.dividerView = viewDivider;
    this.disableItemView = viewToMakeItemDisable;
    this.topDividerView = viewTopDivider;
    this.trackDoseTopDividerView = viewTrackDoseTopDivider1;
  }

  @NonNull
  public static ReminderSettingsBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and the view is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReminderSettingsBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout params, as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReminderSettingsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id also appears in the overload below and in bind, so all three must change
    // together to keep inflate and bind consistent.
    return ViewDataBinding.<ReminderSettingsBinding3>inflateInternal(inflater, 2131559211, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReminderSettingsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This matches the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ReminderSettingsBinding3>inflateInternal(inflater, 2131559211, null, false, component);
  }

  public static ReminderSettingsBinding3 bind(@NonNull View view) {
    // The view is expected to be the root of this layout, since the overload below binds it by
    // this layout's id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReminderSettingsBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding that ViewDataBinding.bind produces for this layout id, cast to this
    // type.
    return (ReminderSettingsBinding3)bind(component, view, 2131559211);
  }
}
