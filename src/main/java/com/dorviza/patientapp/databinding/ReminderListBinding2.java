/*
 * Binds a list screen's root RelativeLayout, a RecyclerView, a plain View named disableView and a
 * nested ReminderToggleBinding for the header. There are no bindable variables, so callers
 * configure the list and the header through these fields. They first get an instance from an
 * inflate or bind overload, and all overloads share one layout constant.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReminderListBinding2 extends ViewDataBinding {
  @NonNull
  public final View disableView;

  /**
   * This field is typed as another binding rather than a view, so header views are reached through
   * listHeader's own fields. Its instance is supplied by the constructor alongside the plain
   * views.
   */
  @NonNull
  public final ReminderToggleBinding listHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout reminderParent;

  /**
   * Parameters arrive in the order the fields are declared. Only rlReminderParent is renamed, to
   * reminderParent.
   */
  protected ReminderListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View disableView, ReminderToggleBinding listHeader, RecyclerView recyclerView,
      RelativeLayout rlReminderParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disableView = disableView;
    this.listHeader = listHeader;
    this.recyclerView = recyclerView;
    this.reminderParent = rlReminderParent;
  }

  @NonNull
  public static ReminderListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReminderListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReminderListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return (ReminderListBinding2)ViewDataBinding.inflateInternal(inflater, 2131558608, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReminderListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ReminderListBinding2)ViewDataBinding.inflateInternal(inflater, 2131558608, null, false, component);
  }

  public static ReminderListBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReminderListBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (ReminderListBinding2)bind(component, view, 2131558608);
  }
}
