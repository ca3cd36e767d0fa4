/*
 * Abstract binding for a scrolling layout with next and skip buttons and several text views. Each
 * view is exposed as a public final field set once in the constructor. The static inflate and bind
 * factories fill in DataBindingUtil's default component when none is given. They route to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, all with one shared layout id.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class RisaAmbassadorBinding extends ViewDataBinding {

  @NonNull
  public final AppButton buttonNext;

  @NonNull
  public final AppButton buttonSkip;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView textDesc3;

  @NonNull
  public final AppTextView textDisclaimer;

  @NonNull
  public final AppTextView textHeader;

  @NonNull
  public final AppTextView textSub;

  /**
   * Argument order must match the field assignments below: the two buttons come first, then the
   * scroll view, then four text views of the same type. A misordered caller would therefore still
   * compile.
   */
  protected RisaAmbassadorBinding(Object _bindingComponent, View _root, int  _localFieldCount,
      AppButton btnRisaAmbassadorNext, AppButton btnRisaAmbassadorSkip, ScrollView scrollView,
      AppTextView tvDesc3, AppTextView tvDisclaimer, AppTextView tvHeader, AppTextView tvSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNext = btnRisaAmbassadorNext;
    this.buttonSkip = btnRisaAmbassadorSkip;
    this.scrollView = scrollView;
    this.textDesc3 = tvDesc3;
    this.textDisclaimer = tvDisclaimer;
    this.textHeader = tvHeader;
    this.textSub = tvSub;
  }

  @NonNull
  public static RisaAmbassadorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RisaAmbassadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. When attachToRoot is false, root is still used to build the
    // layout parameters of the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RisaAmbassadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131558947, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RisaAmbassadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a root view that has no parent and no layout
    // parameters taken from one.
    return ViewDataBinding.inflateInternal(inflater, 2131558947, null, false, component);
  }

  public static RisaAmbassadorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RisaAmbassadorBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view and pairs with the inflate methods through the same layout
    // id.
    return (RisaAmbassadorBinding)ViewDataBinding.bind(component, view, 2131558947);
  }
}
