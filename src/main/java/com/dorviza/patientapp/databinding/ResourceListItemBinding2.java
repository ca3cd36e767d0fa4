/*
 * Holds the arrow image, two relative containers, a heading and a subheading of one list-item
 * layout as final fields. No variables are bound, so the class only stores view references.
 * Instances are created by inflating a new item through the inflate overloads or by wrapping an
 * existing item view with bind. Every overload passes the same layout id to ViewDataBinding, and
 * those without a component argument use DataBindingUtil's default.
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

import com.dorviza.patientapp.customview.AppTextView;

public abstract class ResourceListItemBinding2 extends ViewDataBinding {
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
   * Two parameters share the RelativeLayout type and two share AppTextView. Passing them in the
   * wrong order compiles but swaps the fields.
   */
  protected ResourceListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivListArrow, RelativeLayout rlContent, RelativeLayout rlResourceHomeListItemContent,
      AppTextView tvListHeading, AppTextView tvListSubHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivListArrow = ivListArrow;
    this.rlContent = rlContent;
    this.rlResourceHomeListItemContent = rlResourceHomeListItemContent;
    this.tvListHeading = tvListHeading;
    this.tvListSubHeading = tvListSubHeading;
  }

  @NonNull
  public static ResourceListItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached item. In a list, the three-argument overload with the parent and
    // attachToRoot false lets the item take the parent's layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResourceListItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ResourceListItemBinding2)ViewDataBinding.inflateInternal(inflater, 2131558748, null, false, bindingComponent);
  }

  @NonNull
  public static ResourceListItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller decides when to add
    // the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResourceListItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if this layout id is bound to a different binding class.
    return (ResourceListItemBinding2)ViewDataBinding.inflateInternal(inflater, 2131558748, root, attachToRoot, bindingComponent);
  }

  public static ResourceListItemBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResourceListItemBinding2 bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps an item view that was already inflated, for example one being reused, without
    // inflating again.
    return (ResourceListItemBinding2)bind(bindingComponent, view, 2131558748);
  }
}
