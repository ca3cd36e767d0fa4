/*
 * Holds fifteen views of one layout and offers static factories for that layout. The views run
 * from the enable check box and the two ValidatedEditText inputs to the text views, the layouts
 * and a divider. A subclass resolves the views and passes them to the protected constructor, which
 * stores each in a public final field. The inflate and bind overloads all reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with one layout id, and those without a
 * component argument supply DataBindingUtil's default one.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class ReminderSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCheckBox enableReminderCheckBox;

  @NonNull
  public final ValidatedEditText daysBeforeInjectionEditText;

  @NonNull
  public final ValidatedEditText reminderTimeEditText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout daysBeforeInjectionLayout;

  @NonNull
  public final LinearLayout reminderTimeLayout;

  @NonNull
  public final LinearLayout timeViewLayout;

  @NonNull
  public final RelativeLayout reminderLayout;

  @NonNull
  public final AppTextView customReminderInfoText;

  @NonNull
  public final AppTextView reminderDateText;

  @NonNull
  public final AppTextView reminderDescText;

  @NonNull
  public final AppTextView reminderSubDescText;

  @NonNull
  public final AppTextView reminderTimeText;

  @NonNull
  public final AppTextView reminderTitleText;

  /**
   * Declared as a plain View, so code using it gets no widget-specific methods without a cast.
   */
  @NonNull
  public final View dividerView;

  protected ReminderSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCheckBox chkEnableReminder, ValidatedEditText etDaysBeforeInjection,
      ValidatedEditText etReminderTime, ImageView imArrow, LinearLayout llDaysBeforeInjection,
      LinearLayout llReminderTime, LinearLayout llTimeView, RelativeLayout rlReminder,
      AppTextView tvCustomReminderInfo, AppTextView tvReminderDate, AppTextView tvReminderDesc,
      AppTextView tvReminderSubDesc, AppTextView tvReminderTime, AppTextView tvReminderTitle,
      View viewDivider) {
    // Parameters arrive in declaration order and are renamed when stored, for example
    // chkEnableReminder to enableReminderCheckBox and viewDivider to dividerView. The two
    // ValidatedEditText parameters share a type, as do the six AppTextView parameters, so a
    // swapped argument would still compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.enableReminderCheckBox = chkEnableReminder;
    this.daysBeforeInjectionEditText = etDaysBeforeInjection;
    this.reminderTimeEditText = etReminderTime;
    this.arrowImage = imArrow;
    this.daysBeforeInjectionLayout = llDaysBeforeInjection;
    this.reminderTimeLayout = llReminderTime;
    this.timeViewLayout = llTimeView;
    this.reminderLayout = rlReminder;
    this.customReminderInfoText = tvCustomReminderInfo;
    this.reminderDateText = tvReminderDate;
    this.reminderDescText = tvReminderDesc;
    this.reminderSubDescText = tvReminderSubDesc;
    this.reminderTimeText = tvReminderTime;
    this.reminderTitleText = tvReminderTitle;
    this.dividerView = viewDivider;
  }

  @NonNull
  public static ReminderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the returned root has no parent and no
    // layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReminderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReminderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned object is whatever binding the data binding mapper creates for this layout id,
    // cast to this type.
    return (ReminderSettingsBinding) ViewDataBinding.inflateInternal(inflater, 2131559046, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReminderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ReminderSettingsBinding) ViewDataBinding.inflateInternal(inflater, 2131559046, null, false, component);
  }

  public static ReminderSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReminderSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this same layout for the cast to hold.
    return (ReminderSettingsBinding) ViewDataBinding.bind(component, view, 2131559046);
  }
}
