/*
 * Exposes the views of a scrolling detail layout through final fields set once by the constructor.
 * These are three divider Views, a date row with its AppTextView, and LinearLayout containers for
 * the main, injection and notes content. No bindable variables are declared, so any content has to
 * go through these view fields rather than layout expressions. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload in ViewDataBinding.bind. All use the same
 * layout constant, and DataBindingUtil's default component when none is given.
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

public abstract class DormeToDetailBinding extends ViewDataBinding {

  @NonNull
  public final View dividerInjection;

  @NonNull
  public final View dividerNotes;

  @NonNull
  public final View dividerSymptom;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llInjectionContainer;

  @NonNull
  public final LinearLayout llNotesContainer;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView tvDate;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. Arguments are matched by position, so
   * reordering the three same-typed divider parameters would compile and silently swap the fields.
   */
  protected DormeToDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static DormeToDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DormeToDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DormeToDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same constant as the other inflate and bind overloads; they must stay equal for
    // bind to accept views this class inflated.
    return (DormeToDetailBinding) ViewDataBinding.inflateInternal(inflater, 2131558680, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DormeToDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DormeToDetailBinding) ViewDataBinding.inflateInternal(inflater, 2131558680, null, false, component);
  }

  public static DormeToDetailBinding bind(@NonNull View view) {
    // Binds a view tree inflated earlier from the same layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DormeToDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (DormeToDetailBinding) ViewDataBinding.bind(component, view, 2131558680);
  }
}
