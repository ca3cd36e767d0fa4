/*
 * Holds final references to the views of one layout: three AppButtons, three ValidatedEditText
 * fields, an ImageView, a LinearLayout, a RelativeLayout, a RisaScrollView and two AppTextViews.
 * Callers obtain an instance through the static inflate or bind methods. These pass one shared
 * numeric id to ViewDataBinding and cast the result to this type. The overloads lacking a
 * component argument supply DataBindingUtil.getDefaultComponent() and forward, so every route ends
 * in one of three library calls.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.customview.RisaScrollView;

public abstract class InfusionDetailsBinding extends ViewDataBinding {

  @NonNull
  public final AppButton doItLaterButton;

  @NonNull
  public final AppButton gotItButton;

  @NonNull
  public final AppButton saveButton;

  @NonNull
  public final ValidatedEditText infusionNameEdit;

  @NonNull
  public final ValidatedEditText infusionNumberEdit;

  @NonNull
  public final ValidatedEditText locationTypeEdit;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final LinearLayout cardSmallLayout;

  @NonNull
  public final RelativeLayout cardMainLayout;

  @NonNull
  public final RisaScrollView scrollCard;

  @NonNull
  public final AppTextView descriptionText;

  @NonNull
  public final AppTextView titleText;

  /**
   * Parameters map to fields by position, for example svCard to scrollCard and rlCardMainView to
   * cardMainLayout. The three AppButtons and three ValidatedEditTexts share types, so swapping two
   * arguments compiles yet binds the wrong view.
   */
  protected InfusionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonDoItLater, AppButton buttonGotIt, AppButton buttonSave,
      ValidatedEditText etInfusionName, ValidatedEditText etInfusionNumber,
      ValidatedEditText etLocationType, ImageView imCardIcon, LinearLayout llCardSmallView,
      RelativeLayout rlCardMainView, RisaScrollView svCard, AppTextView tvDescription,
      AppTextView tvTitle) {
    // Must precede the field assignments, as Java demands; ViewDataBinding keeps the component,
    // root and field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.doItLaterButton = buttonDoItLater;
    this.gotItButton = buttonGotIt;
    this.saveButton = buttonSave;
    this.infusionNameEdit = etInfusionName;
    this.infusionNumberEdit = etInfusionNumber;
    this.locationTypeEdit = etLocationType;
    this.cardIcon = imCardIcon;
    this.cardSmallLayout = llCardSmallView;
    this.cardMainLayout = rlCardMainView;
    this.scrollCard = svCard;
    this.descriptionText = tvDescription;
    this.titleText = tvTitle;
  }

  /**
   * Forwards with the default component to the two-argument overload, which inflates without a
   * parent.
   */
  @NonNull
  public static InfusionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, LayoutInflater adds the new views to root; otherwise root only shapes
   * their layout parameters.
   */
  @NonNull
  public static InfusionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InfusionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The numeric id here must match the other inflate overload and bind, since all three describe
    // the same layout.
    return (InfusionDetailsBinding)ViewDataBinding.inflateInternal(inflater, 2131559014, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static InfusionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null root and false leaves the returned tree detached and without parent layout
    // parameters.
    return (InfusionDetailsBinding)ViewDataBinding.inflateInternal(inflater, 2131559014, null, false, component);
  }

  /**
   * Binds views that were inflated elsewhere, using the default component.
   */
  public static InfusionDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfusionDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // If the returned binding is not an InfusionDetailsBinding, the cast fails with
    // ClassCastException.
    return (InfusionDetailsBinding)ViewDataBinding.bind(component, view, 2131559014);
  }
}
