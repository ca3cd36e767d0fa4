/*
 * Exposes the views of a setup screen: confirm and skip buttons; header, description and call
 * texts; a radio group; morning, afternoon and evening option buttons; a steps view; and a scroll
 * view. The fields are final and are assigned once in the constructor. Callers get an instance
 * from an inflate overload for a new layout or from bind for a view already inflated. Every path
 * passes the same layout id to ViewDataBinding, and the overloads without a component argument
 * fill in DataBindingUtil's default.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class HumiraAmbassadorBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnHumiraAmbassadorConfirm;

  @NonNull
  public final AppButton btnHumiraAmbassadorSkip;

  @NonNull
  public final AppTextView humiraAmbassadorSetUpDesc;

  @NonNull
  public final AppTextView humiraAmbassadorSetupCall;

  @NonNull
  public final AppTextView humiraAmbassadorSetupHeader;

  @NonNull
  public final RadioGroup humiraRgOption;

  /**
   * Typed as a plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View layoutSteps;

  @NonNull
  public final AppRadioButton optionAfternoon;

  @NonNull
  public final AppRadioButton optionEvening;

  @NonNull
  public final AppRadioButton optionMorning;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Parameters are positional, and several share a type: three AppTextView and three
   * AppRadioButton. Swapping two of them at the call site would still compile but would wire the
   * wrong views to these fields.
   */
  protected HumiraAmbassadorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnHumiraAmbassadorConfirm, AppButton btnHumiraAmbassadorSkip,
      AppTextView humiraAmbassadorSetUpDesc, AppTextView humiraAmbassadorSetupCall,
      AppTextView humiraAmbassadorSetupHeader, RadioGroup humiraRgOption, View layoutSteps,
      AppRadioButton optionAfternoon, AppRadioButton optionEvening, AppRadioButton optionMorning,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHumiraAmbassadorConfirm = btnHumiraAmbassadorConfirm;
    this.btnHumiraAmbassadorSkip = btnHumiraAmbassadorSkip;
    this.humiraAmbassadorSetUpDesc = humiraAmbassadorSetUpDesc;
    this.humiraAmbassadorSetupCall = humiraAmbassadorSetupCall;
    this.humiraAmbassadorSetupHeader = humiraAmbassadorSetupHeader;
    this.humiraRgOption = humiraRgOption;
    this.layoutSteps = layoutSteps;
    this.optionAfternoon = optionAfternoon;
    this.optionEvening = optionEvening;
    this.optionMorning = optionMorning;
    this.scrollView = scrollView;
  }

  @NonNull
  public static HumiraAmbassadorBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding that is not attached to anything. The caller adds getRoot() to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HumiraAmbassadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (HumiraAmbassadorBinding)ViewDataBinding.inflateInternal(inflater, 2131558669, null, false, bindingComponent);
  }

  @NonNull
  public static HumiraAmbassadorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies the layout params for the inflated root. When attachToRoot is true, the view
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HumiraAmbassadorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException when the layout with this id is bound to a different
    // binding class.
    return (HumiraAmbassadorBinding)ViewDataBinding.inflateInternal(inflater, 2131558669, root, attachToRoot, bindingComponent);
  }

  public static HumiraAmbassadorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HumiraAmbassadorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds an already inflated view. It throws ClassCastException if that view belongs to a
    // layout bound to another class.
    return (HumiraAmbassadorBinding)bind(bindingComponent, view, 2131558669);
  }
}
