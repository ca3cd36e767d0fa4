/*
 * Binds the views of a reminder panel: a ConstraintLayout, a title text, a message text and one
 * positive button. It declares no bindable variables. Its factories either wrap an existing view
 * through ViewDataBinding.bind or inflate through inflateInternal, using the same integer constant
 * in each call. They fall back to DataBindingUtil's default component when none is given.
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

public abstract class NotificationRemindersBinding extends ViewDataBinding {
  @NonNull
  public final AppButton positiveButton;

  @NonNull
  public final ConstraintLayout reminderLayout;

  @NonNull
  public final AppTextView messageText;

  @NonNull
  public final AppTextView titleText;

  /**
   * The ConstraintLayout argument lands in reminderLayout. messageText and titleText share the
   * AppTextView type, so swapping tvMessage and tvTitle would compile and show each text in the
   * other's field.
   */
  protected NotificationRemindersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonPositive, ConstraintLayout llNotificationReminders, AppTextView tvMessage,
      AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = buttonPositive;
    this.reminderLayout = llNotificationReminders;
    this.messageText = tvMessage;
    this.titleText = tvTitle;
  }

  public static NotificationRemindersBinding bindView(@NonNull View view) {
    // Forwards the default component, which may be null if none was registered.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationRemindersBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException when the view's binding is of a different class.
    return (NotificationRemindersBinding) bind(component, view, 2131558780);
  }

  @NonNull
  public static NotificationRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated tree is added under root; with
    // false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same constant appears in bind and in both inflateInternal calls; changing one alone
    // would make binding and inflating disagree.
    return ViewDataBinding.<NotificationRemindersBinding>inflateInternal(inflater, 2131558780, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NotificationRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root view detached, so its layout_ attributes take effect only once
    // a caller adds it to a ViewGroup.
    return ViewDataBinding.<NotificationRemindersBinding>inflateInternal(inflater, 2131558780, null, false, component);
  }
}
