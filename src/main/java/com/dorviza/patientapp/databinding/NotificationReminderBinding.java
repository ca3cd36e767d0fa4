/*
 * Exposes the positive button, constraint container, title and message text of a reminder layout
 * as final fields set once at construction. The static inflate overloads create a new view tree,
 * and the bind overloads wrap an existing one. The overloads without a component argument pass
 * DataBindingUtil's default component. All of them hand the same layout id to ViewDataBinding.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class NotificationReminderBinding extends ViewDataBinding {
  @NonNull
  public final AppButton buttonPositive;

  @NonNull
  public final ConstraintLayout llNotificationReminders;

  @NonNull
  public final AppTextView tvMessage;

  @NonNull
  public final AppTextView tvTitle;

  protected NotificationReminderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppButton buttonPositive, ConstraintLayout llNotificationReminders,
      AppTextView tvMessage, AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPositive = buttonPositive;
    this.llNotificationReminders = llNotificationReminders;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static NotificationReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a view
    // tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (NotificationReminderBinding)ViewDataBinding.inflateInternal(inflater, 2131558781, null, false, bindingComponent);
  }

  @NonNull
  public static NotificationReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated root is added to root. Otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the layout with this id is bound to a different
    // binding class.
    return (NotificationReminderBinding)ViewDataBinding.inflateInternal(inflater, 2131558781, root, attachToRoot, bindingComponent);
  }

  public static NotificationReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationReminderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps an existing view rather than inflating one, keyed by the same layout id as the inflate
    // paths.
    return (NotificationReminderBinding)bind(bindingComponent, view, 2131558781);
  }
}
