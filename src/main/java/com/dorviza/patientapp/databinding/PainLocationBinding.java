/*
 * Holds typed references to the views of a pain-location section, and declares no bindable
 * variables. The section has a header layout, an edit icon and symptom text, an affected-location
 * icon and text, and three parallel low, medium and high rows. Each row has an ImageView, an
 * AppTextView and a RelativeLayout. The class only supplies these fields and the factories.
 * Binding an existing view and inflating a new one both go through ViewDataBinding with one shared
 * integer constant, and default the component from DataBindingUtil.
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

import com.dorviza.patientapp.customview.AppTextView;

public abstract class PainLocationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView editButton;

  @NonNull
  public final ImageView highIcon;

  @NonNull
  public final ImageView locationAffectedIcon;

  @NonNull
  public final ImageView lowIcon;

  @NonNull
  public final ImageView mediumIcon;

  /**
   * Declared as a RelativeLayout, unlike painLayout and painContainer, so casting it to
   * LinearLayout would fail at run time.
   */
  @NonNull
  public final RelativeLayout locationsLayout;

  @NonNull
  public final LinearLayout painLayout;

  @NonNull
  public final LinearLayout painContainer;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout highLayout;

  @NonNull
  public final RelativeLayout lowLayout;

  @NonNull
  public final RelativeLayout mediumLayout;

  @NonNull
  public final AppTextView highText;

  @NonNull
  public final AppTextView locationAffectedText;

  @NonNull
  public final AppTextView lowText;

  @NonNull
  public final AppTextView mediumText;

  @NonNull
  public final AppTextView symptomText;

  /**
   * Seventeen views are matched by position: five ImageView, five RelativeLayout, two LinearLayout
   * and five AppTextView. Within each level group the order is high, low, medium, so rlHigh,
   * rlLow, rlMed go to highLayout, lowLayout, mediumLayout. Misordering same-typed arguments
   * compiles and silently swaps rows.
   */
  protected PainLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEdit, ImageView ivHigh, ImageView ivLocationAffected, ImageView ivLow,
      ImageView ivMedium, RelativeLayout llLocations, LinearLayout llPain, LinearLayout llPainContainer,
      RelativeLayout rlHeader, RelativeLayout rlHigh, RelativeLayout rlLow, RelativeLayout rlMed,
      AppTextView tvHigh, AppTextView tvLocationAffected, AppTextView tvLow, AppTextView tvMedium,
      AppTextView tvSymptom) {
    // Must come first, since Java requires the super call before any field assignment in a
    // constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.editButton = ivEdit;
    this.highIcon = ivHigh;
    this.locationAffectedIcon = ivLocationAffected;
    this.lowIcon = ivLow;
    this.mediumIcon = ivMedium;
    this.locationsLayout = llLocations;
    this.painLayout = llPain;
    this.painContainer = llPainContainer;
    this.headerLayout = rlHeader;
    this.highLayout = rlHigh;
    this.lowLayout = rlLow;
    this.mediumLayout = rlMed;
    this.highText = tvHigh;
    this.locationAffectedText = tvLocationAffected;
    this.lowText = tvLow;
    this.mediumText = tvMedium;
    this.symptomText = tvSymptom;
  }

  public static PainLocationBinding bindView(@NonNull View view) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PainLocationBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the view's binding is another class.
    return (PainLocationBinding) bind(component, view, 2131558746);
  }

  @NonNull
  public static PainLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PainLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes through to the deprecated four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PainLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This constant must match the one in bind and the other inflateInternal call, so every
    // factory produces the same view structure.
    return ViewDataBinding.<PainLocationBinding>inflateInternal(inflater, 2131558746, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PainLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the root view's layout_ attributes are not applied
    // until the caller attaches it.
    return ViewDataBinding.<PainLocationBinding>inflateInternal(inflater, 2131558746, null, false, component);
  }
}
