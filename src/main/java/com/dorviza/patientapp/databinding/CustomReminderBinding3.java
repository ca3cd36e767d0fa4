/*
 * Binds a custom-reminder layout. It holds final references to a date EditTextView, a guideline, a
 * tick icon, three text views and two divider views, and carries a bindable CustomReminderUiState.
 * setUiState is abstract, while getUiState only returns the protected uiState field, so a subclass
 * setter must write that field for the getter to see the new state. Instances come from static
 * bind and inflate factories that all use one layout id constant and, when no component is given,
 * DataBindingUtil.getDefaultComponent().
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.kotlin.feature_custom_reminder.data.model.CustomReminderUiState;
import com.dorviza.kotlin.feature_custom_reminder.presentation.humira.custom.EditTextView;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class CustomReminderBinding3 extends ViewDataBinding {
  @NonNull
  public final EditTextView date;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView tickIcon;

  @NonNull
  public final AppTextView reminderMessage;

  @NonNull
  public final AppTextView repeats;

  @NonNull
  public final AppTextView repeatsFrequency;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View repeatBottomDivider;

  /**
   * Starts as null, so getUiState returns null before the first setUiState call stores a state.
   */
  @Bindable
  protected CustomReminderUiState uiState;

  /**
   * bottomDivider and repeatBottomDivider are both plain View parameters. Like the three
   * AppTextViews, their order is checked only by the subclass call, not by the compiler.
   */
  protected CustomReminderBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextView date, Guideline guideline, ImageView tickIcon, AppTextView reminderMessage,
      AppTextView repeats, AppTextView repeatsFrequency, View bottomDivider,
      View repeatBottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.guideline = guideline;
    this.tickIcon = tickIcon;
    this.reminderMessage = reminderMessage;
    this.repeats = repeats;
    this.repeatsFrequency = repeatsFrequency;
    this.bottomDivider = bottomDivider;
    this.repeatBottomDivider = repeatBottomDivider;
  }

  public static CustomReminderBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomReminderBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if this layout id yields a CustomReminderBinding3 subclass.
    return (CustomReminderBinding3)ViewDataBinding.bind(component, view, 2131558724);
  }

  @NonNull
  public static CustomReminderBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomReminderBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomReminderBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the caller's parent and attach flag unchanged. The default-component overload
    // reaches this method as well.
    return (CustomReminderBinding3)ViewDataBinding.inflateInternal(inflater, 2131558724, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CustomReminderBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CustomReminderBinding3)ViewDataBinding.inflateInternal(inflater, 2131558724, null, false, component);
  }

  /**
   * The concrete binding decides how a new state reaches the views. The annotation allows a null
   * state.
   */
  public abstract void setUiState(@Nullable CustomReminderUiState uiState);

  @Nullable
  public CustomReminderUiState getUiState() {
    return uiState;
  }
}
