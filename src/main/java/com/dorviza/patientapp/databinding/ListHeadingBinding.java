/*
 * Wraps one list heading row: a heading text, an image, an arrow icon, top and bottom divider
 * views and a clickable container, each stored as a final field. No bindable variable is declared,
 * so the class offers only view references. Both inflate and bind resolve a single layout id
 * through ViewDataBinding and cast the result to this abstract type.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class ListHeadingBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final RelativeLayout clickContainer;

  @NonNull
  public final AppTextView heading;

  @NonNull
  public final ImageView image;

  /**
   * Two pairs of parameters share a type: the two divider Views and the two ImageViews.
   * ivListArrow feeds arrowIcon and ivListImage feeds image, so a reordered call would compile yet
   * mix them up.
   */
  protected ListHeadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerBottom, View dividerTop, ImageView ivListArrow, ImageView ivListImage,
      RelativeLayout rlClickContainer, AppTextView tvListHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.arrowIcon = ivListArrow;
    this.image = ivListImage;
    this.clickContainer = rlClickContainer;
    this.heading = tvListHeading;
  }

  @NonNull
  public static ListHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListHeadingBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListHeadingBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListHeadingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558777, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListHeadingBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as root with attachToRoot false. The returned view therefore has no parent, and
    // its layout params are not resolved against one.
    return (ListHeadingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558777, null, false, component);
  }

  public static ListHeadingBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListHeadingBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ListHeadingBinding)androidx.databinding.ViewDataBinding.bind(component, view, 2131558777);
  }
}
