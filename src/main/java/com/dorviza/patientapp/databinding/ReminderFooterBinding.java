package com.dorviza.patientapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.dorviza.patientapp.customview.AppButton;

/**
 * Footer row of the upadac reminder list: the add and manage buttons, and an overlay that covers
 * the row while notifications are off.
 */
public abstract class ReminderFooterBinding extends ViewDataBinding {
  @NonNull
  public final AppButton buttonAddCustomReminder;

  @NonNull
  public final AppButton buttonSaveReminder;

  @NonNull
  public final View viewToMakeItemDisable;

  protected ReminderFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonAddCustomReminder,
      AppButton buttonSaveReminder,
      View viewToMakeItemDisable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddCustomReminder = buttonAddCustomReminder;
    this.buttonSaveReminder = buttonSaveReminder;
    this.viewToMakeItemDisable = viewToMakeItemDisable;
  }
}
