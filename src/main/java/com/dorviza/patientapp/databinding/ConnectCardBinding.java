/*
 * Exposes ten views of a connect-card layout as final fields: two icons, four text views, two
 * containers, a RisaScrollView and the connect button. Instances are built through static bind and
 * inflate factories. Every factory reaches ViewDataBinding with one layout id constant. The
 * overloads that lack a component argument use DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated ones that accept it.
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
import com.dorviza.risa.customview.RisaScrollView;

public abstract class ConnectCardBinding extends ViewDataBinding {
  @NonNull
  public final AppButton connectButton;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final ImageView cardIconSmall;

  @NonNull
  public final LinearLayout smallCardLayout;

  @NonNull
  public final RelativeLayout mainCardLayout;

  @NonNull
  public final RisaScrollView scrollView;

  @NonNull
  public final AppTextView descriptionText;

  @NonNull
  public final AppTextView descriptionText2;

  @NonNull
  public final AppTextView titleText;

  @NonNull
  public final AppTextView titleTextSmall;

  /**
   * The parameter order is fixed for subclasses. Four AppTextView and two ImageView parameters
   * appear among the arguments, so a swap goes unnoticed by the compiler and wires the wrong view
   * to a field.
   */
  protected ConnectCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton connectButton, ImageView cardIcon, ImageView cardIconSmall,
      LinearLayout smallCardLayout, RelativeLayout mainCardLayout, RisaScrollView scrollView,
      AppTextView descriptionText, AppTextView descriptionText2, AppTextView titleText,
      AppTextView titleTextSmall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectButton = connectButton;
    this.cardIcon = cardIcon;
    this.cardIconSmall = cardIconSmall;
    this.smallCardLayout = smallCardLayout;
    this.mainCardLayout = mainCardLayout;
    this.scrollView = scrollView;
    this.descriptionText = descriptionText;
    this.descriptionText2 = descriptionText2;
    this.titleText = titleText;
    this.titleTextSmall = titleTextSmall;
  }

  public static ConnectCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConnectCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated view. The cast relies on this layout id mapping
    // to a ConnectCardBinding subclass.
    return (ConnectCardBinding)ViewDataBinding.bind(component, view, 2131559017);
  }

  @NonNull
  public static ConnectCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the deprecated two-argument inflate, so the result is built with a null
    // parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConnectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConnectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A component passed here is handed to the binding in place of the default one.
    return (ConnectCardBinding)ViewDataBinding.inflateInternal(inflater, 2131559017, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ConnectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ConnectCardBinding)ViewDataBinding.inflateInternal(inflater, 2131559017, null, false, component);
  }
}
