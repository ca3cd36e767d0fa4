/*
 * Holds typed references to the views of one layout: four divider views, six LinearLayout
 * containers, a ScrollView and an AppTextView named tvDate. Callers get an instance by binding an
 * existing view tree or by inflating a new one. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated component-taking overloads.
 * Those overloads pass one shared integer constant to the ViewDataBinding helpers and cast the
 * result to this class.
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
 * The class is abstract with a protected constructor, so a concrete subclass supplies the actual
 * object and callers reach it through the static bind and inflate methods.
 */
public abstract class DailyLogBinding extends ViewDataBinding {
  @NonNull
  public final View dividerInfusion;

  @NonNull
  public final View dividerInjection;

  @NonNull
  public final View dividerNotes;

  @NonNull
  public final View dividerSymptom;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llInfusionContainer;

  @NonNull
  public final LinearLayout llInjectionContainer;

  @NonNull
  public final LinearLayout llJointSymptomContainer;

  @NonNull
  public final LinearLayout llNotesContainer;

  @NonNull
  public final LinearLayout llSkinSymptomContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView tvDate;

  protected DailyLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerInfusion, View dividerInjection, View dividerNotes, View dividerSymptom,
      LinearLayout llContainer, LinearLayout llInfusionContainer, LinearLayout llInjectionContainer,
      LinearLayout llJointSymptomContainer, LinearLayout llNotesContainer,
      LinearLayout llSkinSymptomContainer, ScrollView scrollView, AppTextView tvDate) {
    // The superclass must record the component, root view and local field count before the view
    // fields are set. Each field is final, so it is assigned exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerInfusion = dividerInfusion;
    this.dividerInjection = dividerInjection;
    this.dividerNotes = dividerNotes;
    this.dividerSymptom = dividerSymptom;
    this.llContainer = llContainer;
    this.llInfusionContainer = llInfusionContainer;
    this.llInjectionContainer = llInjectionContainer;
    this.llJointSymptomContainer = llJointSymptomContainer;
    this.llNotesContainer = llNotesContainer;
    this.llSkinSymptomContainer = llSkinSymptomContainer;
    this.scrollView = scrollView;
    this.tvDate = tvDate;
  }

  public static DailyLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailyLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The same integer constant appears in every bind and inflate path of this class, so changing
    // it in one place would make the paths disagree. The cast throws ClassCastException if the
    // library returns a binding of another class for this view.
    return (DailyLogBinding)bind(component, view, 2131558614);
  }

  @NonNull
  public static DailyLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DailyLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DailyLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (DailyLogBinding)inflateInternal(inflater, 2131558614, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DailyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the root's layout parameters from a parent are
    // not applied and the caller must add getRoot() to a container itself.
    return (DailyLogBinding)inflateInternal(inflater, 2131558614, null, false, component);
  }
}
