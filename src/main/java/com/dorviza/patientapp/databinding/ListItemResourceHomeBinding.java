/*
 * Provides typed access to one list row layout: two divider Views, an arrow ImageView, two
 * RelativeLayouts and heading and subheading AppTextViews. It has no bindable variables, so
 * callers set text and divider visibility per row through the fields. The factory overloads each
 * reach ViewDataBinding with one shared integer constant, and the ones without a component supply
 * the library default.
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

public abstract class ListItemResourceHomeBinding extends ViewDataBinding {
  /**
   * dividerBottom and dividerTop are both plain Views. Their constructor positions must not be
   * swapped, since the compiler cannot tell them apart.
   */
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
   * After the three base arguments, stores seven views once each. rlContent and
   * rlResourceHomeListItemContent share a type, as do the two headings, so order matters.
   */
  protected ListItemResourceHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerBottom, View dividerTop, ImageView ivListArrow,
      RelativeLayout rlContent, RelativeLayout rlResourceHomeListItemContent,
      AppTextView tvListHeading, AppTextView tvListSubHeading) {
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
  public static ListItemResourceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the two-argument overload, producing a row with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemResourceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When this is used for RecyclerView rows, pass attachToRoot false, because RecyclerView adds
    // item views itself and attaching here would add them twice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemResourceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This constant is shared with the other inflate overload and bind, and all must stay equal.
    return ViewDataBinding.<ListItemResourceHomeBinding>inflateInternal(inflater, 2131558763, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemResourceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemResourceHomeBinding>inflateInternal(inflater, 2131558763, null, false, component);
  }

  public static ListItemResourceHomeBinding bind(@NonNull View view) {
    // Binds to a row view that already exists, for example one being reused, instead of inflating
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemResourceHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base ViewDataBinding result to this row binding type.
    return (ListItemResourceHomeBinding)bind(component, view, 2131558763);
  }
}
