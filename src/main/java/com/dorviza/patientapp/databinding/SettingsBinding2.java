/*
 * Exposes the views of a settings list layout as final fields: list items of small, normal and
 * normal-without-description kinds, plus divider and plain views. It has no bindable variables, so
 * it offers view access only. Its bind and inflate overloads route to the base class with one
 * fixed layout resource id and cast the result to this type.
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

public abstract class SettingsBinding2 extends ViewDataBinding {
  /**
   * The View-typed fields are plain views typed only as View, so callers may set visibility or
   * layout on them but get no widget API.
   */
  @NonNull
  public final View bottomLineHumira;

  @NonNull
  public final View bottomLineRisa;

  @NonNull
  public final View dividerSwitch;

  @NonNull
  public final View lqView;

  @NonNull
  public final ListItemSmall rlAboutAppContainer;

  @NonNull
  public final ListItemSmall rlAppFeedbackContainer;

  @NonNull
  public final ListItemSmall rlAppHelpContainer;

  @NonNull
  public final ListItemNormal rlHumiraInjectionAndSymptomData;

  @NonNull
  public final ListItemNormal rlProfile;

  @NonNull
  public final ListItemNormal rlRisaInjectionAndSymptomData;

  @NonNull
  public final ListItemSmall rlSavingsCardHelpContainer;

  @NonNull
  public final ListItemNormal rlSettings;

  @NonNull
  public final ListItemSmall rlUpadacInfoContainer;

  @NonNull
  public final ListItemNormalWithoutDesc rlUpadacSwitchDrug;

  /**
   * Stores the fourteen views in the order they are passed; the subclass must supply them in
   * exactly this parameter order.
   */
  protected SettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount, View bottomLineHumira,
      View bottomLineRisa, View dividerSwitch, View lqView, ListItemSmall rlAboutAppContainer,
      ListItemSmall rlAppFeedbackContainer, ListItemSmall rlAppHelpContainer,
      ListItemNormal rlHumiraInjectionAndSymptomData, ListItemNormal rlProfile,
      ListItemNormal rlRisaInjectionAndSymptomData, ListItemSmall rlSavingsCardHelpContainer,
      ListItemNormal rlSettings, ListItemSmall rlUpadacInfoContainer,
      ListItemNormalWithoutDesc rlUpadacSwitchDrug) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLineHumira = bottomLineHumira;
    this.bottomLineRisa = bottomLineRisa;
    this.dividerSwitch = dividerSwitch;
    this.lqView = lqView;
    this.rlAboutAppContainer = rlAboutAppContainer;
    this.rlAppFeedbackContainer = rlAppFeedbackContainer;
    this.rlAppHelpContainer = rlAppHelpContainer;
    this.rlHumiraInjectionAndSymptomData = rlHumiraInjectionAndSymptomData;
    this.rlProfile = rlProfile;
    this.rlRisaInjectionAndSymptomData = rlRisaInjectionAndSymptomData;
    this.rlSavingsCardHelpContainer = rlSavingsCardHelpContainer;
    this.rlSettings = rlSettings;
    this.rlUpadacInfoContainer = rlUpadacInfoContainer;
    this.rlUpadacSwitchDrug = rlUpadacSwitchDrug;
  }

  /**
   * Binds an existing view using DataBindingUtil's default component.
   */
  public static SettingsBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static SettingsBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Checks the view against the fixed layout id in the base class and casts the result to this
    // type.
    return (SettingsBinding2)bind(component, view, 2131559163);
  }

  @NonNull
  public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller is responsible for attaching the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes root and attachToRoot through, so with attachToRoot true the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shares the same layout id as every other overload here, so all routes produce a binding for
    // the same layout.
    return (SettingsBinding2)inflateInternal(inflater, 2131559163, root, attachToRoot, component);
  }

  /**
   * This method is deprecated.
   * Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and attachToRoot false.
    return (SettingsBinding2)inflateInternal(inflater, 2131559163, null, false, component);
  }
}
