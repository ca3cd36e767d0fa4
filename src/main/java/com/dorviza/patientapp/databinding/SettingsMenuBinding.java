/*
 * Exposes the rows of a settings menu layout as typed custom list-item views, with no bindable
 * variables. The rows come in three types: four ListItemSmall, four ListItemNormal and one
 * ListItemNormalWithoutDesc. Static inflate and bind overloads supply DataBindingUtil's default
 * component when none is given, then call ViewDataBinding with a single layout id and cast the
 * result.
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
 * Abstract; a subclass supplies the binding logic and passes the row views to the constructor
 * below.
 */
public abstract class SettingsMenuBinding extends ViewDataBinding {
  @NonNull
  public final ListItemSmall rlAboutAppContainer;

  @NonNull
  public final ListItemSmall rlAppFeedbackContainer;

  @NonNull
  public final ListItemSmall rlAppHelpContainer;

  @NonNull
  public final ListItemSmall rlHumiraInfoContainer;

  @NonNull
  public final ListItemNormal rlProfile;

  @NonNull
  public final ListItemNormal rlSettings;

  @NonNull
  public final ListItemNormal rlSkyriziData;

  @NonNull
  public final ListItemNormalWithoutDesc rlSwitchDrug;

  @NonNull
  public final ListItemNormal rlUpadacData;

  /**
   * The nine rows arrive in alphabetical field order. Neighbours of the same type, such as the
   * four ListItemSmall rows, can be swapped by a caller without a compile error.
   */
  protected SettingsMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemSmall rlAboutAppContainer, ListItemSmall rlAppFeedbackContainer,
      ListItemSmall rlAppHelpContainer, ListItemSmall rlHumiraInfoContainer,
      ListItemNormal rlProfile, ListItemNormal rlSettings, ListItemNormal rlSkyriziData,
      ListItemNormalWithoutDesc rlSwitchDrug, ListItemNormal rlUpadacData) {
    // The base class receives the root and observed-field count first, then each row reference is
    // stored once and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlAboutAppContainer = rlAboutAppContainer;
    this.rlAppFeedbackContainer = rlAppFeedbackContainer;
    this.rlAppHelpContainer = rlAppHelpContainer;
    this.rlHumiraInfoContainer = rlHumiraInfoContainer;
    this.rlProfile = rlProfile;
    this.rlSettings = rlSettings;
    this.rlSkyriziData = rlSkyriziData;
    this.rlSwitchDrug = rlSwitchDrug;
    this.rlUpadacData = rlUpadacData;
  }

  @NonNull
  public static SettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is passed on, so this overload and the deprecated one produce the same
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params and the inflated view is left
    // unattached.
    return (SettingsMenuBinding)ViewDataBinding.inflateInternal(inflater, 2131558574, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root has no layout params from a container.
    return (SettingsMenuBinding)ViewDataBinding.inflateInternal(inflater, 2131558574, null, false, component);
  }

  public static SettingsMenuBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view rather than inflating; the cast holds only if the library maps this
    // layout id to this type.
    return (SettingsMenuBinding)bind(component, view, 2131558574);
  }
}
