/*
 * Exposes the five views of the nurse-ambassador screen: a next button, a scroll view and three
 * text views. It offers inflate and bind overloads for the screen_nurse_ambassador layout.
 * Overloads without a component argument pass DataBindingUtil's default component to the
 * four-argument or two-argument form, which calls into the library.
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

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class NurseAmbassadorBinding2 extends ViewDataBinding {
  @NonNull
  public final AppButton btnHumiraAmbassadorNxt;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView txtNurseAmbDescription;

  @NonNull
  public final AppTextView txtNurseAmbHeader;

  @NonNull
  public final AppTextView txtNurseAmbNotes;

  /**
   * The three AppTextView arguments must arrive in the order description, header, notes. A
   * reordered call still compiles but mixes up the fields.
   */
  protected NurseAmbassadorBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnHumiraAmbassadorNxt, ScrollView scrollView,
      AppTextView txtNurseAmbDescription, AppTextView txtNurseAmbHeader,
      AppTextView txtNurseAmbNotes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHumiraAmbassadorNxt = btnHumiraAmbassadorNxt;
    this.scrollView = scrollView;
    this.txtNurseAmbDescription = txtNurseAmbDescription;
    this.txtNurseAmbHeader = txtNurseAmbHeader;
    this.txtNurseAmbNotes = txtNurseAmbNotes;
  }

  @NonNull
  public static NurseAmbassadorBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses the Object overload with no parent, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NurseAmbassadorBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NurseAmbassadorBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the screen is added to root as well as taking its layout params.
    return ViewDataBinding.<NurseAmbassadorBinding2>inflateInternal(inflater, R.layout.screen_nurse_ambassador, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NurseAmbassadorBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NurseAmbassadorBinding2>inflateInternal(inflater, R.layout.screen_nurse_ambassador, null, false, component);
  }

  public static NurseAmbassadorBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NurseAmbassadorBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for the view. This is correct only for views inflated from
    // screen_nurse_ambassador.
    return (NurseAmbassadorBinding2)bind(component, view, R.layout.screen_nurse_ambassador);
  }
}
