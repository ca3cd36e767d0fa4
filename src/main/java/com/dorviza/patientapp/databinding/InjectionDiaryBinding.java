/*
 * Gives typed access to the views of one injection-diary layout: three divider views, three
 * LinearLayouts, a date RelativeLayout, a ScrollView and a date text view. Static factories
 * inflate the layout or bind an existing view tree. The single-argument and three-argument inflate
 * forms and the one-argument bind all pass DataBindingUtil's default component to their four-,
 * two- and two-argument siblings. Those siblings use one shared integer id.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class InjectionDiaryBinding extends ViewDataBinding {
  /**
   * The three dividers are plain View fields, so only View methods such as setVisibility can be
   * used on them without a cast.
   */
  @NonNull
  public final View dividerInjection;

  @NonNull
  public final View dividerNotes;

  @NonNull
  public final View dividerSymptom;

  /**
   * There are three LinearLayout containers; llContainer, llInjectionContainer and
   * llNotesContainer are distinct fields, each holding its own view reference.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llInjectionContainer;

  @NonNull
  public final LinearLayout llNotesContainer;

  @NonNull
  public final RelativeLayout rlDate;

  /**
   * The ScrollView is exposed directly, so callers can scroll or query it without looking it up.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView tvDate;

  /**
   * Subclasses pass the nine views in exactly this order. A swap of two same-typed parameters,
   * such as two dividers, would compile but point each field at the wrong view.
   */
  protected InjectionDiaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerInjection, View dividerNotes, View dividerSymptom, LinearLayout llContainer,
      LinearLayout llInjectionContainer, LinearLayout llNotesContainer, RelativeLayout rlDate,
      ScrollView scrollView, AppTextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerInjection = dividerInjection;
    this.dividerNotes = dividerNotes;
    this.dividerSymptom = dividerSymptom;
    this.llContainer = llContainer;
    this.llInjectionContainer = llInjectionContainer;
    this.llNotesContainer = llNotesContainer;
    this.rlDate = rlDate;
    this.scrollView = scrollView;
    this.tvDate = tvDate;
  }

  @NonNull
  public static InjectionDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InjectionDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot give a detached root that the caller must place.
    return ViewDataBinding.<InjectionDiaryBinding>inflateInternal(inflater, 2131559001, null, false, component);
  }

  @NonNull
  public static InjectionDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InjectionDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared end point for the public three-argument inflate; the id matches the one in bind.
    return ViewDataBinding.<InjectionDiaryBinding>inflateInternal(inflater, 2131559001, root, attachToRoot, component);
  }

  public static InjectionDiaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InjectionDiaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning an InjectionDiaryBinding for this id.
    return (InjectionDiaryBinding)bind(component, view, 2131559001);
  }
}
