/*
 * Holds typed references to a date label and a RecyclerView inside one inflated layout, so callers
 * reach them as fields instead of looking views up by id. Every static factory ends in either
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. When the caller
 * gives no component, DataBindingUtil's default component is used. The result is cast to this
 * abstract type, so a concrete subclass supplies the actual wiring.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class DateListBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final AppTextView date;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The parameters list the RecyclerView before the date view, the reverse of the field order.
   * Each view is stored unchanged in a final field and never reassigned afterwards.
   */
  protected DateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, AppTextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.date = tvDate;
  }

  @NonNull
  public static DateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DateListBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DateListBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root. With root null the inflater has no
    // parent to build the layout params of the layout's top element from.
    return (DateListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558659, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DateListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DateListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558659, null, false, component);
  }

  public static DateListBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DateListBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    return (DateListBinding)androidx.databinding.ViewDataBinding.bind(component, view, 2131558659);
  }
}
