/*
 * Abstract binding for a layout whose rows are custom list item views of three types, each exposed
 * as a public final field. A concrete subclass builds it through the protected constructor.
 * Callers obtain it through the static inflate or bind factories. These fill in DataBindingUtil's
 * default component when none is given and reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with one shared layout id.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.ListItemNormal;
import com.dorviza.patientapp.customview.ListItemNormalWithoutDesc;
import com.dorviza.patientapp.customview.ListItemSmall;

/**
 * The fields are final and set once, so a row view cannot be replaced after construction. Changing
 * the rows means changing the layout and the constructor arguments together.
 */
public abstract class SettingsBinding extends ViewDataBinding {

  @NonNull
  public final ListItemSmall aboutAppContainer;

  @NonNull
  public final ListItemSmall appFeedbackContainer;

  @NonNull
  public final ListItemSmall appHelpContainer;

  @NonNull
  public final ListItemNormal injectionAndSymptomData;

  @NonNull
  public final ListItemNormal profile;

  @NonNull
  public final ListItemSmall savingsCardHelpContainer;

  @NonNull
  public final ListItemNormal settings;

  @NonNull
  public final ListItemSmall skyriziInfoContainer;

  @NonNull
  public final ListItemNormalWithoutDesc switchDrug;

  @NonNull
  public final ListItemNormal upadacActivityData;

  /**
   * Parameters arrive in positional order, which is not grouped by type. Small and normal items
   * alternate, so each argument must stay aligned with its assignment below.
   */
  protected SettingsBinding(Object _bindingComponent, View _root, int  _localFieldCount,
      ListItemSmall rlAboutAppContainer, ListItemSmall rlAppFeedbackContainer,
      ListItemSmall rlAppHelpContainer, ListItemNormal rlInjectionAndSymptomData,
      ListItemNormal rlProfile, ListItemSmall rlSavingsCardHelpContainer, ListItemNormal rlSettings,
      ListItemSmall rlSkyriziInfoContainer, ListItemNormalWithoutDesc rlSwitchDrug,
      ListItemNormal rlUpadacActivityData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutAppContainer = rlAboutAppContainer;
    this.appFeedbackContainer = rlAppFeedbackContainer;
    this.appHelpContainer = rlAppHelpContainer;
    this.injectionAndSymptomData = rlInjectionAndSymptomData;
    this.profile = rlProfile;
    this.savingsCardHelpContainer = rlSavingsCardHelpContainer;
    this.settings = rlSettings;
    this.skyriziInfoContainer = rlSkyriziInfoContainer;
    this.switchDrug = rlSwitchDrug;
    this.upadacActivityData = rlUpadacActivityData;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. Passing attachToRoot true adds the inflated view to
    // root as part of this call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131558976, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view without a parent.
    return ViewDataBinding.inflateInternal(inflater, 2131558976, null, false, component);
  }

  public static SettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts ViewDataBinding.bind's result to this type, using the same layout id as every inflate
    // method here.
    return (SettingsBinding)ViewDataBinding.bind(component, view, 2131558976);
  }
}
