/*
 * Gives typed access to three views of one inflated layout: a divider View and two AppTextView
 * references. A binding is created either by inflating the layout or by wrapping a view already
 * inflated from it. Each inflate or bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. Every path therefore ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class AccommodationListBinding3 extends ViewDataBinding {
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final AppTextView accommodationCountText;

  @NonNull
  public final AppTextView listHeadingText;

  /**
   * The super call must run before any field is set. Each view reference is final, so it stays
   * fixed for the binding's lifetime.
   */
  protected AccommodationListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerBottom, AppTextView accommodationCountText, AppTextView listHeadingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerBottom = dividerBottom;
    this.accommodationCountText = accommodationCountText;
    this.listHeadingText = listHeadingText;
  }

  @NonNull
  public static AccommodationListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccommodationListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view. With
    // true, the view is also added to root as a child.
    return ViewDataBinding.<AccommodationListBinding3>inflateInternal(inflater, 2131559062, root, attachToRoot, component);
  }

  @NonNull
  public static AccommodationListBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccommodationListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached and not yet sized by any
    // container.
    return ViewDataBinding.<AccommodationListBinding3>inflateInternal(inflater, 2131559062, null, false, component);
  }

  public static AccommodationListBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccommodationListBinding3 bind(@NonNull View view, @Nullable Object component) {
    return (AccommodationListBinding3)bind(component, view, 2131559062);
  }
}
