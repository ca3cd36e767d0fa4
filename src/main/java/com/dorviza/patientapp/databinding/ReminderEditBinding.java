/*
 * Holds references to a reminder editing form's views: three buttons, date and time fields of type
 * ValidatedEditText, a TextInputEditText for the message with a TextInputLayout, and several text
 * labels. No bindable variables are declared, so screen logic reads and writes these fields
 * directly after getting an instance from an inflate or bind overload. Every overload reaches one
 * of two library calls that use the same layout constant.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ReminderEditBinding extends ViewDataBinding {
  @NonNull
  public final AppButton cancelButton;

  @NonNull
  public final AppButton deleteButton;

  @NonNull
  public final AppButton saveButton;

  /**
   * Date and time share the ValidatedEditText type, while the message input below is a plain
   * TextInputEditText. Code written against ValidatedEditText therefore covers only these two
   * fields.
   */
  @NonNull
  public final ValidatedEditText reminderDateEditText;

  @NonNull
  public final TextInputEditText reminderMessageEditText;

  @NonNull
  public final ValidatedEditText reminderTimeEditText;

  @NonNull
  public final ImageView reminderImage;

  @NonNull
  public final AppTextView chatLimitText;

  @NonNull
  public final RelativeLayout reminderMessageLayout;

  @NonNull
  public final ScrollView reminderScrollView;

  @NonNull
  public final TextInputLayout reminderMessageInputLayout;

  @NonNull
  public final AppTextView customReminderText;

  @NonNull
  public final AppTextView customReminderInfoText;

  @NonNull
  public final AppTextView errorText;

  @NonNull
  public final AppTextView reminderMessageText;

  /**
   * Fifteen views arrive in constructor order and most are renamed on assignment. The three
   * AppButton parameters and the five AppTextView parameters each share a type, so a misordered
   * call compiles and silently swaps, say, saveButton with deleteButton.
   */
  protected ReminderEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnCancel, AppButton btnDelete, AppButton btnSave,
      ValidatedEditText etReminderDate, TextInputEditText etReminderMsg,
      ValidatedEditText etReminderTime, ImageView imageView, AppTextView msgTextViewChatLimit,
      RelativeLayout relativeLayoutReminderMsg, ScrollView scrollView,
      TextInputLayout textInputLayoutReminderMsg, AppTextView tvCustomReminder,
      AppTextView tvCustomReminderInfo, AppTextView tvError, AppTextView tvReminderMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = btnCancel;
    this.deleteButton = btnDelete;
    this.saveButton = btnSave;
    this.reminderDateEditText = etReminderDate;
    this.reminderMessageEditText = etReminderMsg;
    this.reminderTimeEditText = etReminderTime;
    this.reminderImage = imageView;
    this.chatLimitText = msgTextViewChatLimit;
    this.reminderMessageLayout = relativeLayoutReminderMsg;
    this.reminderScrollView = scrollView;
    this.reminderMessageInputLayout = textInputLayoutReminderMsg;
    this.customReminderText = tvCustomReminder;
    this.customReminderInfoText = tvCustomReminderInfo;
    this.errorText = tvError;
    this.reminderMessageText = tvReminderMsg;
  }

  @NonNull
  public static ReminderEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null. The call then falls through to the two-argument overload,
    // which uses no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReminderEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReminderEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only lends
    // layout parameters. With a null root, nothing is attached either way.
    return (ReminderEditBinding)ViewDataBinding.inflateInternal(inflater, 2131558962, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReminderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ReminderEditBinding)ViewDataBinding.inflateInternal(inflater, 2131558962, null, false, component);
  }

  public static ReminderEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReminderEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches this binding to a view already inflated from the same layout. The constant must
    // match the inflate calls above for the cast to hold.
    return (ReminderEditBinding)bind(component, view, 2131558962);
  }
}
