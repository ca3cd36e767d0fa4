/*
 * Exposes a RecyclerView and its RelativeLayout parent from one list layout, either by inflating
 * the layout or by wrapping an existing view. The short overloads fill in DataBindingUtil's
 * default component, and all four inflate paths and both bind paths pass the same integer to
 * ViewDataBinding.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HistorySymptomListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView historySymptomList;

  @NonNull
  public final RelativeLayout historySymptomParent;

  /**
   * The parameter names differ from the fields: recyclerView is stored as historySymptomList and
   * rlHistorySymptomParent as historySymptomParent. Callers match arguments by position, not by
   * name.
   */
  protected HistorySymptomListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, RelativeLayout rlHistorySymptomParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historySymptomList = recyclerView;
    this.historySymptomParent = rlHistorySymptomParent;
  }

  @NonNull
  public static HistorySymptomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistorySymptomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null root and false for attachToRoot, so the caller must add the returned root view
    // to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistorySymptomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HistorySymptomListBinding>inflateInternal( inflater, 2131558637, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HistorySymptomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HistorySymptomListBinding>inflateInternal( inflater, 2131558637, null, false, component);
  }

  public static HistorySymptomListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistorySymptomListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result. The view passed in must belong to the layout the inflate
    // overloads use, or the result is not this type.
    return (HistorySymptomListBinding)bind(component, view, 2131558637);
  }
}
