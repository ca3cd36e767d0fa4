/*
 * Exposes two buttons, one for a custom reminder and one for saving a reminder, from a small
 * layout as final fields, with no bindable variables. Callers attach listeners to the buttons
 * directly. Instances come from bind for an existing view or from the inflate overloads, which
 * default the component through DataBindingUtil and share one layout constant.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;

public abstract class ReminderButtonsBinding extends ViewDataBinding {
  @NonNull
  public final AppButton customReminderButton;

  @NonNull
  public final AppButton saveReminderButton;

  /**
   * Both arguments are AppButton, so order matters: the first becomes customReminderButton and the
   * second becomes saveReminderButton, after the base class is set up with the component, root and
   * local field count.
   */
  protected ReminderButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnCustomReminder, AppButton btnSaveReminder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customReminderButton = btnCustomReminder;
    this.saveReminderButton = btnSaveReminder;
  }

  public static ReminderButtonsBinding bind(@NonNull View view) {
    // Delegates to bindWithComponent with DataBindingUtil's default component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link bind(view)} instead.
  */
  @Deprecated
  public static ReminderButtonsBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The same constant is used in both inflateInternal calls, so bind and inflate refer to one
    // layout.
    return (ReminderButtonsBinding)bind(component, view, 2131558923);
  }

  @NonNull
  public static ReminderButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReminderButtonsBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the buttons' root is added to root; with false, root only supplies
    // layout parameters.
    return inflateWithRootComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link inflateWithRoot(inflater, root, attachToRoot)} instead.
  */
  @Deprecated
  @NonNull
  public static ReminderButtonsBinding inflateWithRootComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ReminderButtonsBinding)inflateInternal(inflater, 2131558923, root, attachToRoot, component);
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link inflate(inflater)} instead.
  */
  @Deprecated
  @NonNull
  public static ReminderButtonsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view that the caller must add
    // to a container.
    return (ReminderButtonsBinding)inflateInternal(inflater, 2131558923, null, false, component);
  }
}
