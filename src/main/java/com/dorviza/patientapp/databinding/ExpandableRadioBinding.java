/*
 * Holds four views of one layout and provides static inflate and bind entry points for that
 * layout: a radio button, a container for the description and two text views. A subclass hands the
 * views to the protected constructor. All factory overloads funnel into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with one layout id, and the shorter ones
 * fill in DataBindingUtil's default component.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class ExpandableRadioBinding extends ViewDataBinding {
  @NonNull
  public final AppRadioButton enableRadioButton;

  @NonNull
  public final LinearLayout expandDescLayout;

  @NonNull
  public final AppTextView descriptionText;

  @NonNull
  public final AppTextView titleText;

  protected ExpandableRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppRadioButton chkEnable, LinearLayout expandDes, AppTextView tvDescription,
      AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // Parameter names differ from field names: chkEnable becomes enableRadioButton, expandDes
    // becomes expandDescLayout, and tvDescription and tvTitle become descriptionText and
    // titleText. Callers must pass the views in declaration order.
    this.enableRadioButton = chkEnable;
    this.expandDescLayout = expandDes;
    this.descriptionText = tvDescription;
    this.titleText = tvTitle;
  }

  @NonNull
  public static ExpandableRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, through the overload below that takes a
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExpandableRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpandableRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ExpandableRadioBinding) ViewDataBinding.inflateInternal(inflater, 2131559195, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ExpandableRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ExpandableRadioBinding) ViewDataBinding.inflateInternal(inflater, 2131559195, null, false, component);
  }

  public static ExpandableRadioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpandableRadioBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must come from this same layout.
    return (ExpandableRadioBinding) ViewDataBinding.bind(component, view, 2131559195);
  }
}
