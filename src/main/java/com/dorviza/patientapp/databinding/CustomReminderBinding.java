/*
 * Holds typed references to the custom reminder screen's views, plus two bindable variables: an
 * enabled flag and a CustomReminderViewModel. Callers get an instance only through the static
 * inflate and bind factories. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with one shared integer constant, and uses DataBindingUtil's default
 * component when the caller gives none. The setters for the two variables are abstract, so a
 * concrete subclass must supply them. The getters return whatever the protected fields hold, which
 * stays null until a subclass assigns it.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel;
import com.dorviza.kotlin.feature_custom_reminder.presentation.humira.custom.EditTextView;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CustomReminderBinding extends ViewDataBinding {

  /**
   * A boxed Boolean, so readers must handle three states: true, false, and null before any value
   * has been set.
   */
  @Bindable
  protected Boolean enabled;

  @Bindable
  protected CustomReminderViewModel reminder;

  @NonNull
  public final AppButton btnAddReminder;

  @NonNull
  public final AppButton btnDeleteReminder;

  @NonNull
  public final TextInputEditText etReminderMsg;

  @NonNull
  public final EditTextView evDate;

  @NonNull
  public final EditTextView evFrequency;

  @NonNull
  public final EditTextView evTime;

  @NonNull
  public final AppTextView msgTextViewChatLimit;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlReminderMsg;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout textInputLayoutReminderMsg;

  @NonNull
  public final AppTextView tvAddYourMessage;

  @NonNull
  public final AppTextView tvError;

  @NonNull
  public final AppTextView tvFrequency;

  @NonNull
  public final AppTextView tvReminderHeader;

  @NonNull
  public final AppTextView tvTimeError;

  @NonNull
  public final View viewTopDivider;

  /**
   * Several parameters share a type: six AppTextView, three EditTextView, two AppButton and two
   * RelativeLayout. A subclass that passes them out of order still compiles but wires the wrong
   * views. The parameters btnAddACustomReminder and btnDeleteCustomReminder fill fields with
   * different names.
   */
  protected CustomReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnAddACustomReminder, AppButton btnDeleteCustomReminder, TextInputEditText etReminderMsg,
      EditTextView evDate, EditTextView evFrequency, EditTextView evTime,
      AppTextView msgTextViewChatLimit, RelativeLayout rlParent, RelativeLayout rlReminderMsg,
      ScrollView scrollView, TextInputLayout textInputLayoutReminderMsg,
      AppTextView tvAddYourMessage, AppTextView tvError, AppTextView tvFrequency,
      AppTextView tvReminderHeader, AppTextView tvTimeError, View viewTopDivider) {
    // The base constructor must run first; _localFieldCount tells ViewDataBinding how many
    // observable fields it tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddReminder = btnAddACustomReminder;
    this.btnDeleteReminder = btnDeleteCustomReminder;
    this.etReminderMsg = etReminderMsg;
    this.evDate = evDate;
    this.evFrequency = evFrequency;
    this.evTime = evTime;
    this.msgTextViewChatLimit = msgTextViewChatLimit;
    this.rlParent = rlParent;
    this.rlReminderMsg = rlReminderMsg;
    this.scrollView = scrollView;
    this.textInputLayoutReminderMsg = textInputLayoutReminderMsg;
    this.tvAddYourMessage = tvAddYourMessage;
    this.tvError = tvError;
    this.tvFrequency = tvFrequency;
    this.tvReminderHeader = tvReminderHeader;
    this.tvTimeError = tvTimeError;
    this.viewTopDivider = viewTopDivider;
  }

  /**
   * Abstract, so storing the value in the field and triggering a rebind is left to the concrete
   * subclass.
   */
  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return enabled;
  }

  public abstract void setReminder(@Nullable CustomReminderViewModel reminder);

  @Nullable
  public CustomReminderViewModel getReminder() {
    return reminder;
  }

  /**
   * Chains to the two-argument overload, which inflates with no parent and attachToRoot false, so
   * the returned root view is detached.
   */
  @NonNull
  public static CustomReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; the root and attachToRoot choices pass straight through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This constant is also used at 145 and 154; if one copy changes and the others do not,
    // inflate and bind would disagree about the layout.
    return ViewDataBinding.inflateInternal(inflater, 2131558545, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CustomReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131558545, null, false, component);
  }

  /**
   * For a view that is already inflated; the binding is looked up or created by the base class
   * rather than inflated again.
   */
  public static CustomReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if ViewDataBinding.bind returns a binding of another
    // class for this view.
    return (CustomReminderBinding)ViewDataBinding.bind(component, view, 2131558545);
  }
}
