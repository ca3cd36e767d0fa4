/*
 * Exposes eleven views of a detail screen as final fields that are set once in the constructor:
 * four divider views, four LinearLayout containers, a date row with its text view, and a
 * ScrollView. The static inflate overloads and bind all reach ViewDataBinding with one fixed
 * integer id. Overloads without a component argument fill in DataBindingUtil's default component.
 * This class declares no bindable variables, so what it adds to ViewDataBinding is typed access to
 * these views.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class LogDetailBinding extends ViewDataBinding {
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
  public final RelativeLayout rlDate;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView tvDate;

  /**
   * Each view argument is stored in the field of the same name. A subclass must pass the views in
   * exactly this order: several share a type (four View, four LinearLayout), so a swapped pair
   * would compile and only show up as the wrong view at runtime.
   */
  protected LogDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerInjection, View dividerNotes, View dividerSymptom, View dividerWeight,
      LinearLayout llContainer, LinearLayout llInjectionContainer, LinearLayout llNotesContainer,
      LinearLayout llWeightContainer, RelativeLayout rlDate, ScrollView scrollView,
      AppTextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerInjection = dividerInjection;
    this.dividerNotes = dividerNotes;
    this.dividerSymptom = dividerSymptom;
    this.dividerWeight = dividerWeight;
    this.llContainer = llContainer;
    this.llInjectionContainer = llInjectionContainer;
    this.llNotesContainer = llNotesContainer;
    this.llWeightContainer = llWeightContainer;
    this.rlDate = rlDate;
    this.scrollView = scrollView;
    this.tvDate = tvDate;
  }

  @NonNull
  public static LogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<LogDetailBinding>inflateInternal(inflater, 2131559192, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument overload with a null root and attachToRoot false.
    return androidx.databinding.ViewDataBinding.<LogDetailBinding>inflateInternal(inflater, 2131559192, null, false, component);
  }

  public static LogDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same fixed id as the inflate overloads, then casts the base result to this type.
    return (LogDetailBinding)bind(component, view, 2131559192);
  }
}
