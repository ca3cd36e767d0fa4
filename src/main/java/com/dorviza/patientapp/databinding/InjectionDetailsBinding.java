/*
 * Gives typed access to the views of an injection details layout: four divider views, four
 * LinearLayout containers, a ScrollView and a date text view. It also provides static helpers that
 * inflate the layout or bind an existing view tree. The class declares no layout variables, so any
 * content or visibility is set on these views directly through the public fields. Every inflate
 * and bind overload funnels into ViewDataBinding with the single layout id noted below.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class InjectionDetailsBinding extends ViewDataBinding {
  /**
   * Each divider is kept as a plain View, so only generic View calls such as visibility changes
   * are available without a cast.
   */
  @NonNull
  public final View dividerInjection;

  @NonNull
  public final View dividerNotes;

  @NonNull
  public final View dividerSymptom;

  @NonNull
  public final View dividerWeight;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llInjectionContainer;

  @NonNull
  public final LinearLayout llNotesContainer;

  @NonNull
  public final LinearLayout llWeightContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView tvDate;

  /**
   * Views are assigned to the fields strictly by position; because many arguments share a type, a
   * swap in the caller would compile and silently mix up containers.
   */
  protected InjectionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerInjection, View dividerNotes, View dividerSymptom, View dividerWeight,
      LinearLayout llContainer, LinearLayout llInjectionContainer, LinearLayout llNotesContainer,
      LinearLayout llWeightContainer, ScrollView scrollView, AppTextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerInjection = dividerInjection;
    this.dividerNotes = dividerNotes;
    this.dividerSymptom = dividerSymptom;
    this.dividerWeight = dividerWeight;
    this.llContainer = llContainer;
    this.llInjectionContainer = llInjectionContainer;
    this.llNotesContainer = llNotesContainer;
    this.llWeightContainer = llWeightContainer;
    this.scrollView = scrollView;
    this.tvDate = tvDate;
  }

  /**
   * Uses the default component and no parent, and the layout is not attached.
   */
  @NonNull
  public static InjectionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InjectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // 2131559008 is the layout resource id
  @Deprecated
  @NonNull
  public static InjectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InjectionDetailsBinding>inflateInternal(inflater, 2131559008, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static InjectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as above with a null parent and attachToRoot false.
    return ViewDataBinding.<InjectionDetailsBinding>inflateInternal(inflater, 2131559008, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout; uses the default component.
   */
  public static InjectionDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InjectionDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout id, and the returned binding is cast to this class.
    return (InjectionDetailsBinding)bind(component, view, 2131559008);
  }
}
