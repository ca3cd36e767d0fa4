/*
 * Gives typed access to a reminder toggle layout, which has a SwitchCompat, three AppTextViews, a
 * RelativeLayout and a plain View. It also offers static factories that bind an existing view
 * hierarchy or inflate a fresh one. Both bind overloads and all three inflate overloads resolve to
 * ViewDataBinding with a single layout id constant. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() along.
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

public abstract class ReminderToggleBinding extends ViewDataBinding {
  @NonNull
  public final View disableViewHeader;

  @NonNull
  public final RelativeLayout reminderToggleLayout;

  @NonNull
  public final SwitchCompat reminderSwitch;

  @NonNull
  public final AppTextView reminderInfoText;

  @NonNull
  public final AppTextView reminderNoteText;

  @NonNull
  public final AppTextView reminderTitleText;

  /**
   * The three AppTextView parameters come in the order info, note, title. A subclass must match
   * that order, because the compiler cannot tell them apart.
   */
  protected ReminderToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View disableViewHeader, RelativeLayout reminderToggleLayout, SwitchCompat reminderSwitch,
      AppTextView reminderInfoText, AppTextView reminderNoteText, AppTextView reminderTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disableViewHeader = disableViewHeader;
    this.reminderToggleLayout = reminderToggleLayout;
    this.reminderSwitch = reminderSwitch;
    this.reminderInfoText = reminderInfoText;
    this.reminderNoteText = reminderNoteText;
    this.reminderTitleText = reminderTitleText;
  }

  public static ReminderToggleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReminderToggleBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps views that already exist, so no new views are created. The component, which may be
    // null, is passed on to the binding.
    return (ReminderToggleBinding)ViewDataBinding.bind(component, view, 2131558924);
  }

  @NonNull
  public static ReminderToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReminderToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReminderToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the one-argument form, this one lets the caller choose the parent and whether to
    // attach to it.
    return (ReminderToggleBinding)ViewDataBinding.inflateInternal(inflater, 2131558924, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReminderToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ReminderToggleBinding)ViewDataBinding.inflateInternal(inflater, 2131558924, null, false, component);
  }
}
