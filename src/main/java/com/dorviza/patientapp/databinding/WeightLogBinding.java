/*
 * Holds typed references to one log layout's views: four divider views, four LinearLayout
 * containers, a ScrollView and an AppTextView named tvDate. Callers obtain an instance by binding
 * a view tree that exists or by inflating one. The convenience overloads supply DataBindingUtil's
 * default component and delegate to the deprecated component-taking overloads. Those overloads
 * pass one shared integer constant to ViewDataBinding and cast the returned binding to this class.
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

/**
 * Abstract, so a concrete subclass builds the object; callers use the static bind and inflate
 * methods instead of the constructor.
 */
public abstract class WeightLogBinding extends ViewDataBinding {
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

  protected WeightLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerInjection, View dividerNotes, View dividerSymptom, View dividerWeight,
      LinearLayout llContainer, LinearLayout llInjectionContainer, LinearLayout llNotesContainer,
      LinearLayout llWeightContainer, ScrollView scrollView, AppTextView tvDate) {
    // The superclass receives the component, root and field count first; the ten final view fields
    // are assigned afterwards, once each.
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

  public static WeightLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeightLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The same integer constant is used by the inflate overloads, so bind and inflate refer to one
    // layout. The cast throws if the view's binding belongs to another class.
    return (WeightLogBinding)bind(component, view, 2131558660);
  }

  @NonNull
  public static WeightLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WeightLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WeightLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged; a non-null root with false supplies layout
    // parameters without adding the view.
    return (WeightLogBinding)inflateInternal(inflater, 2131558660, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WeightLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container.
    return (WeightLogBinding)inflateInternal(inflater, 2131558660, null, false, component);
  }
}
