/*
 * Gives typed access to the views of one editing layout without lookups by id. These are two
 * ValidatedEditText inputs, three AppButton buttons, an ImageView, two AppTextView views, a
 * LinearLayout, a RelativeLayout and a RisaScrollView. Code obtains it through inflate, which
 * creates the views, or bind, which attaches to an existing root. Each overload lacking a
 * component argument forwards with DataBindingUtil.getDefaultComponent(). The binding declares no
 * bindable variables, only view references fixed at construction.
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

public abstract class PharmacyEditBinding extends ViewDataBinding {
  @NonNull
  public final AppButton doItLaterButton;

  @NonNull
  public final AppButton gotItButton;

  @NonNull
  public final AppButton saveButton;

  @NonNull
  public final ValidatedEditText pharmacyNameEdit;

  @NonNull
  public final ValidatedEditText pharmacyNumberEdit;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final LinearLayout cardSmallView;

  @NonNull
  public final RelativeLayout cardMainView;

  @NonNull
  public final RisaScrollView cardScrollView;

  @NonNull
  public final AppTextView descriptionText;

  @NonNull
  public final AppTextView titleText;

  /**
   * The views arrive in the same order as the fields are declared. Each parameter is stored under
   * its own name, and a field cannot be reassigned after this constructor returns.
   */
  protected PharmacyEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton doItLaterButton, AppButton gotItButton, AppButton saveButton,
      ValidatedEditText pharmacyNameEdit, ValidatedEditText pharmacyNumberEdit,
      ImageView cardIcon, LinearLayout cardSmallView, RelativeLayout cardMainView,
      RisaScrollView cardScrollView, AppTextView descriptionText, AppTextView titleText) {
    // Must precede the assignments: the base constructor records the binding component, root view
    // and local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.doItLaterButton = doItLaterButton;
    this.gotItButton = gotItButton;
    this.saveButton = saveButton;
    this.pharmacyNameEdit = pharmacyNameEdit;
    this.pharmacyNumberEdit = pharmacyNumberEdit;
    this.cardIcon = cardIcon;
    this.cardSmallView = cardSmallView;
    this.cardMainView = cardMainView;
    this.cardScrollView = cardScrollView;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @NonNull
  public static PharmacyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that supplies the default component, so callers avoid the deprecated
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PharmacyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. When false, root only
    // provides layout parameters.
    return ViewDataBinding.<PharmacyEditBinding>inflateInternal(inflater, 2131559020, root, attachToRoot, component);
  }

  @NonNull
  public static PharmacyEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PharmacyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is returned unattached and the caller places it.
    return ViewDataBinding.<PharmacyEditBinding>inflateInternal(inflater, 2131559020, null, false, component);
  }

  public static PharmacyEditBinding bind(@NonNull View view) {
    // Uses the same default component as inflate, so bound and inflated instances are configured
    // alike.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PharmacyEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic ViewDataBinding that bind returns down to this type.
    return (PharmacyEditBinding)bind(component, view, 2131559020);
  }
}
