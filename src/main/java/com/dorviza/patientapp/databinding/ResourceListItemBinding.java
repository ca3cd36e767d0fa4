/*
 * Abstract typed binding for a resource list row with no bindable variables. It only exposes final
 * references to two divider views, an arrow image, two containers, and heading and subheading text
 * views. Static factories inflate the row layout or bind an existing one; the overloads without a
 * component argument supply DataBindingUtil's default component.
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
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class ResourceListItemBinding extends ViewDataBinding {

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView ivListArrow;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlResourceHomeListItemContent;

  @NonNull
  public final AppTextView tvListHeading;

  @NonNull
  public final AppTextView tvListSubHeading;

  /**
   * Stores the seven views in the order given; dividerBottom precedes dividerTop and the two
   * RelativeLayouts are adjacent, so the subclass must match this order exactly or views would be
   * swapped without a compile error.
   */
  protected ResourceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerBottom, View dividerTop, ImageView ivListArrow, RelativeLayout rlContent,
      RelativeLayout rlResourceHomeListItemContent, AppTextView tvListHeading,
      AppTextView tvListSubHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.ivListArrow = ivListArrow;
    this.rlContent = rlContent;
    this.rlResourceHomeListItemContent = rlResourceHomeListItemContent;
    this.tvListHeading = tvListHeading;
    this.tvListSubHeading = tvListSubHeading;
  }

  @NonNull
  public static ResourceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload; getDefaultComponent may return null when no default
    // component has been set, and the target parameter is nullable.
    return inflate(
        inflater,
        root,
        attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResourceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResourceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ResourceListItemBinding)ViewDataBinding.inflateInternal(
        inflater,
        R.layout.upadac_list_item_resource_normal,
        root,
        attachToRoot,
        component);
  }

  @NonNull
  @Deprecated
  public static ResourceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to inflating with a null parent and attachToRoot false, so the row receives no
    // layout parameters from a container.
    return (ResourceListItemBinding)ViewDataBinding.inflateInternal(
        inflater,
        R.layout.upadac_list_item_resource_normal,
        null,
        false,
        component);
  }

  public static ResourceListItemBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResourceListItemBinding bind(@NonNull View root, @Nullable Object component) {
    // The cast assumes the view was inflated from this row layout.
    return (ResourceListItemBinding)ViewDataBinding.bind(component, root, R.layout.upadac_list_item_resource_normal);
  }
}
