/*
 * Holds final references to every view of a reminder settings layout. These include three
 * AppCheckBox views, a RadioGroup with three AppRadioButton views, edit icons and click areas,
 * paired label and value text views for first dose, second dose, goal and pharmacy reminder times,
 * and many divider and container views. The class declares no bindable variables, so it only
 * supplies views, and reading or changing their state is left to whoever holds the binding.
 * Instances come from the static inflate and bind overloads, each of which resolves to
 * ViewDataBinding with one layout id. The variants without a component argument substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.kotlin.feature_custom_reminder.presentation.humira.custom.EditTextView;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;

public abstract class ReminderSettingsBinding2 extends ViewDataBinding {
  /**
   * Three separate AppCheckBox references; this class applies no relation between their checked
   * states.
   */
  @NonNull
  public final AppCheckBox enableReminderCheckBox;

  @NonNull
  public final AppCheckBox monthlyReminderCheckBox;

  @NonNull
  public final AppCheckBox weeklyReminderCheckBox;

  /**
   * The three ConstraintLayout fields are containers; their children are exposed as their own
   * fields rather than looked up through them.
   */
  @NonNull
  public final ConstraintLayout dayOfMonthLayout;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout trackDoseParentLayout;

  /**
   * Two input views come from other packages: an UpadacAnimatedEditText for the pharmacy reminder
   * date and an EditTextView for the custom reminder. Their APIs differ from the AppTextView
   * fields below.
   */
  @NonNull
  public final UpadacAnimatedEditText pharmacyReminderDateEditText;

  @NonNull
  public final EditTextView customReminderEditView;

  @NonNull
  public final FrameLayout dayOrDateFrame;

  @NonNull
  public final FrameLayout dosageFrame;

  @NonNull
  public final FrameLayout pharmacyDividerFrame;

  /**
   * The five ImageView fields are separate from the LinearLayout fields whose names mention edit
   * icons. For example, pharmacyReminderTimeEditLayout is a LinearLayout, while
   * reminderTimeEditIcon is the image.
   */
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView firstDoseEditIcon;

  @NonNull
  public final ImageView reminderTimeEditIcon;

  @NonNull
  public final ImageView secondDoseEditIcon;

  /**
   * Declared as a RelativeLayout although its constructor parameter is named llCustom1. The same
   * holds for reminderItemParentLayout and weeklyMonthlyParentLayout, so rely on the field type,
   * not the parameter prefix, when casting or building layout params.
   */
  @NonNull
  public final RelativeLayout customLayout1;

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
  public final LinearLayout pharmacyReminderTimeEditLayout;

  @NonNull
  public final RelativeLayout reminderItemParentLayout;

  @NonNull
  public final LinearLayout trackFirstDoseEditLayout;

  @NonNull
  public final LinearLayout trackSecondDoseEditLayout;

  @NonNull
  public final RelativeLayout weeklyMonthlyParentLayout;

  /**
   * Three AppRadioButton fields plus their RadioGroup. Both are exposed, so code can use either
   * the group's checked id or each button's own state.
   */
  @NonNull
  public final AppRadioButton radio3mlButton;

  @NonNull
  public final AppRadioButton radio4mlButton;

  @NonNull
  public final AppRadioButton radio6mlButton;

  @NonNull
  public final RadioGroup dosageRadioGroup;

  @NonNull
  public final RelativeLayout customRelativeLayout;

  @NonNull
  public final RelativeLayout goalItemLayout;

  @NonNull
  public final RelativeLayout goalReminderTimeLayout;

  @NonNull
  public final RelativeLayout itemLayout;

  /**
   * Filled from parameters named rlMonthlyRemainder and rlWeeklyRemainder; callers use the field
   * names monthlyReminderLayout and weeklyReminderLayout.
   */
  @NonNull
  public final RelativeLayout monthlyReminderLayout;

  @NonNull
  public final RelativeLayout reminderDateLayout;

  @NonNull
  public final RelativeLayout weeklyReminderLayout;

  /**
   * Text views come in label and value pairs such as firstDoseReminderTimeText and
   * firstDoseReminderTimeValueText. The constructor fills each pair from adjacent parameters of
   * the same type, so the two are easy to swap in a call without a compile error.
   */
  @NonNull
  public final AppTextView reminderDescText;

  @NonNull
  public final AppTextView childPrescribedWithText;

  @NonNull
  public final AppTextView customReminderInfoText;

  @NonNull
  public final AppTextView customReminderTitleText;

  @NonNull
  public final AppTextView dayOfMonthText;

  @NonNull
  public final AppTextView dayOfMonthValueText;

  @NonNull
  public final AppTextView eachRefillContainsText;

  @NonNull
  public final AppTextView firstDoseText;

  @NonNull
  public final AppTextView firstDoseReminderTimeText;

  @NonNull
  public final AppTextView firstDoseReminderTimeValueText;

  @NonNull
  public final AppTextView goalReminderTimeText;

  @NonNull
  public final AppTextView goalReminderTimeValueText;

  @NonNull
  public final AppTextView mlChangeText;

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
  public final AppTextView reminderSubDescText;

  @NonNull
  public final AppTextView reminderTitleText;

  @NonNull
  public final AppTextView secondDoseText;

  @NonNull
  public final AppTextView secondDoseReminderTimeText;

  @NonNull
  public final AppTextView secondDoseReminderTimeValueText;

  /**
   * timeErrorText is an ordinary text view; nothing here validates the times shown in the
   * neighbouring fields.
   */
  @NonNull
  public final AppTextView timeErrorText;

  @NonNull
  public final AppTextView weeklyTitleText;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available on these without
   * a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View pharmaDividerView;

  @NonNull
  public final View disableItemView;

  @NonNull
  public final View topDividerView;

  @NonNull
  public final View topDividerView1;

  @NonNull
  public final View pharmacyRadioTopDividerView;

  @NonNull
  public final View trackDoseTopDividerView1;

  @NonNull
  public final View trackDoseTopDividerView2;

  /**
   * The superclass call must come first. It hands ViewDataBinding the component, root view and
   * local field count before any view field is assigned.
   */
  protected ReminderSettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCheckBox chkEnableReminder, AppCheckBox chkMonthlyReminder, AppCheckBox chkWeeklyReminder,
      ConstraintLayout clDayOfMonth, ConstraintLayout clParent, ConstraintLayout clTrackDoseParent,
      UpadacAnimatedEditText etPharmacyReminderDate, EditTextView evCustomReminder,
      FrameLayout flDayOrDate, FrameLayout flDosage, FrameLayout flPharmacyDivider,
      ImageView imArrow, ImageView ivEditIcon, ImageView ivFirstDoseEditIcon,
      ImageView ivReminderTimeEditIcon, ImageView ivSecondDoseEditIcon, RelativeLayout llCustom1,
      LinearLayout llDateEdit, LinearLayout llEditIcon, LinearLayout llGoalTimeEdit,
      LinearLayout llGoalsArrow, LinearLayout llItemClick, LinearLayout llPharmacyReminderTimeEditIcon,
      RelativeLayout llReminderItemParent, LinearLayout llTrackFirstDoseEditIcon,
      LinearLayout llTrackSecondDoseEditIcon, RelativeLayout llWeeklyMonthlyParent,
      AppRadioButton rb3ml, AppRadioButton rb4ml, AppRadioButton rb6ml, RadioGroup rgDosage,
      RelativeLayout rlCustom, RelativeLayout rlGoalItem, RelativeLayout rlGoalReminderTime,
      RelativeLayout rlItem, RelativeLayout rlMonthlyRemainder, RelativeLayout rlReminderDateView,
      RelativeLayout rlWeeklyRemainder, AppTextView tReminderDesc,
      AppTextView tvChildPrescribedWith, AppTextView tvCustomReminderInfo,
      AppTextView tvCustomReminderTitle, AppTextView tvDayOfMonth, AppTextView tvDayOfMonthValue,
      AppTextView tvEachRefillContains, AppTextView tvFirstDose, AppTextView tvFirstDoseReminderTime,
      AppTextView tvFirstDoseReminderTimeValue, AppTextView tvGoalReminderTime,
      AppTextView tvGoalReminderTimeValue, AppTextView tvMlChange, AppTextView tvMonthlyTitle,
      AppTextView tvPharmacyReminderTime, AppTextView tvPharmacyReminderTimeValue,
      AppTextView tvReminderDateSelected, AppTextView tvReminderMonthlyDate,
      AppTextView tvReminderSubDesc, AppTextView tvReminderTitle, AppTextView tvSecondDose,
      AppTextView tvSecondDoseReminderTime, AppTextView tvSecondDoseReminderTimeValue,
      AppTextView tvTimeError, AppTextView tvWeeklyTitle, View viewDivider,
      View viewDividerPharma1, View viewToMakeItemDisable, View viewTopDivider, View viewTopDivider1,
      View viewTopDividerPharmacyRadio, View viewTrackDoseTopDivider1, View viewTrackDoseTopDivider2) {
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is filled by position. Twenty-five parameters are AppTextView and several more
    // share LinearLayout or RelativeLayout, so a call with two same-typed neighbours swapped
    // compiles and binds the wrong views.
    this.enableReminderCheckBox = chkEnableReminder;
    this.monthlyReminderCheckBox = chkMonthlyReminder;
    this.weeklyReminderCheckBox = chkWeeklyReminder;
    this.dayOfMonthLayout = clDayOfMonth;
    this.parentLayout = clParent;
    this.trackDoseParentLayout = clTrackDoseParent;
    this.pharmacyReminderDateEditText = etPharmacyReminderDate;
    this.customReminderEditView = evCustomReminder;
    this.dayOrDateFrame = flDayOrDate;
    this.dosageFrame = flDosage;
    this.pharmacyDividerFrame = flPharmacyDivider;
    this.arrowImage = imArrow;
    this.editIcon = ivEditIcon;
    this.firstDoseEditIcon = ivFirstDoseEditIcon;
    this.reminderTimeEditIcon = ivReminderTimeEditIcon;
    this.secondDoseEditIcon = ivSecondDoseEditIcon;
    this.customLayout1 = llCustom1;
    this.dateEditLayout = llDateEdit;
    this.editIconLayout = llEditIcon;
    this.goalTimeEditLayout = llGoalTimeEdit;
    this.goalsArrowLayout = llGoalsArrow;
    this.itemClickLayout = llItemClick;
    // The parameter name ends in EditIcon but the value is a LinearLayout, stored under a name
    // ending in EditLayout.
    this.pharmacyReminderTimeEditLayout = llPharmacyReminderTimeEditIcon;
    this.reminderItemParentLayout = llReminderItemParent;
    this.trackFirstDoseEditLayout = llTrackFirstDoseEditIcon;
    this.trackSecondDoseEditLayout = llTrackSecondDoseEditIcon;
    this.weeklyMonthlyParentLayout = llWeeklyMonthlyParent;
    this.radio3mlButton = rb3ml;
    this.radio4mlButton = rb4ml;
    this.radio6mlButton = rb6ml;
    this.dosageRadioGroup = rgDosage;
    this.customRelativeLayout = rlCustom;
    this.goalItemLayout = rlGoalItem;
    this.goalReminderTimeLayout = rlGoalReminderTime;
    this.itemLayout = rlItem;
    this.monthlyReminderLayout = rlMonthlyRemainder;
    this.reminderDateLayout = rlReminderDateView;
    this.weeklyReminderLayout = rlWeeklyRemainder;
    // tReminderDesc lacks the tv prefix of the other text parameters but is an AppTextView like
    // them.
    this.reminderDescText = tReminderDesc;
    this.childPrescribedWithText = tvChildPrescribedWith;
    this.customReminderInfoText = tvCustomReminderInfo;
    this.customReminderTitleText = tvCustomReminderTitle;
    this.dayOfMonthText = tvDayOfMonth;
    this.dayOfMonthValueText = tvDayOfMonthValue;
    this.eachRefillContainsText = tvEachRefillContains;
    this.firstDoseText = tvFirstDose;
    this.firstDoseReminderTimeText = tvFirstDoseReminderTime;
    this.firstDoseReminderTimeValueText = tvFirstDoseReminderTimeValue;
    this.goalReminderTimeText = tvGoalReminderTime;
    this.goalReminderTimeValueText = tvGoalReminderTimeValue;
    this.mlChangeText = tvMlChange;
    this.monthlyTitleText = tvMonthlyTitle;
    this.pharmacyReminderTimeText = tvPharmacyReminderTime;
    this.pharmacyReminderTimeValueText = tvPharmacyReminderTimeValue;
    this.reminderDateSelectedText = tvReminderDateSelected;
    this.reminderMonthlyDateText = tvReminderMonthlyDate;
    this.reminderSubDescText = tvReminderSubDesc;
    this.reminderTitleText = tvReminderTitle;
    this.secondDoseText = tvSecondDose;
    this.secondDoseReminderTimeText = tvSecondDoseReminderTime;
    this.secondDoseReminderTimeValueText = tvSecondDoseReminderTimeValue;
    this.timeErrorText = tvTimeError;
    this.weeklyTitleText = tvWeeklyTitle;
    this.dividerView = viewDivider;
    this.pharmaDividerView = viewDividerPharma1;
    this.disableItemView = viewToMakeItemDisable;
    this.topDividerView = viewTopDivider;
    this.topDividerView1 = viewTopDivider1;
    this.pharmacyRadioTopDividerView = viewTopDividerPharmacyRadio;
    this.trackDoseTopDividerView1 = viewTrackDoseTopDivider1;
    this.trackDoseTopDividerView2 = viewTrackDoseTopDivider2;
  }

  @NonNull
  public static ReminderSettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: default component, null parent, not attached. It goes through the
    // two-argument overload rather than the four-argument one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReminderSettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given. With attachToRoot true the inflated layout is added to
    // root, and with false root only supplies layout parameters, following LayoutInflater
    // semantics.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overloads that resolve the default component. Passing an explicit
   * component still reaches inflateInternal with the same layout id.
   */
  @Deprecated
  @NonNull
  public static ReminderSettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // 2131558925 is the layout resource id of this binding
    return ViewDataBinding.<ReminderSettingsBinding2>inflateInternal(inflater, 2131558925, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReminderSettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the returned root view is detached and has no container layout params.
    return ViewDataBinding.<ReminderSettingsBinding2>inflateInternal(inflater, 2131558925, null, false, component);
  }

  public static ReminderSettingsBinding2 bind(@NonNull View view) {
    // Attaches to an already inflated view with the default component instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReminderSettingsBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding produced for this layout id is a ReminderSettingsBinding2, so
    // view should come from that layout.
    return (ReminderSettingsBinding2)bind(component, view, 2131558925);
  }
}
