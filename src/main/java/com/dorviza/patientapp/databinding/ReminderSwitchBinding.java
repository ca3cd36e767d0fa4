/*
 * Holds typed references to a switch, two text views, a divider view and their container from one
 * layout, and creates instances through the data binding library. Each overload without a
 * component fills in the default one. inflate with only an inflater goes through
 * inflateWithComponent, the three-argument inflate goes through the four-argument one, and bind
 * goes through bindWithComponent. All of them end at the same layout id.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class ReminderSwitchBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout switchLayout;

  @NonNull
  public final SwitchCompat reminderSwitch;

  @NonNull
  public final AppTextView notificationInfoText;

  @NonNull
  public final AppTextView reminderTitleText;

  @NonNull
  public final View notificationDivider;

  /**
   * Arguments are positional. Swapping tvNotificationInfo and tvReminderTitle, which are both
   * AppTextView, would still compile and would silently swap the two text fields.
   */
  protected ReminderSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlSwitchLay, SwitchCompat switchReminder, AppTextView tvNotificationInfo,
      AppTextView tvReminderTitle, View viewNotificationDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchLayout = rlSwitchLay;
    this.reminderSwitch = switchReminder;
    this.notificationInfoText = tvNotificationInfo;
    this.reminderTitleText = tvReminderTitle;
    this.notificationDivider = viewNotificationDivider;
  }

  @NonNull
  public static ReminderSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and the caller must add it to a
    // container.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReminderSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReminderSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only lends layout
    // params.
    return (ReminderSwitchBinding)ViewDataBinding.inflateInternal(inflater, 2131559210, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReminderSwitchBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id literal here must match the one in the other factories and in
    // bindWithComponent.
    return (ReminderSwitchBinding)ViewDataBinding.inflateInternal(inflater, 2131559210, null, false, component);
  }

  public static ReminderSwitchBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReminderSwitchBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout; the id selects which binding
    // class wraps it.
    return (ReminderSwitchBinding)ViewDataBinding.bind(component, view, 2131559210);
  }
}
