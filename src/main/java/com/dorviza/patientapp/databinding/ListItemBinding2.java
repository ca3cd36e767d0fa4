/*
 * Gives typed access to the views of one list-item layout: top and bottom dividers, two
 * ImageViews, a LinearLayout, a clickable-named RelativeLayout and three AppTextViews. Binding
 * works on a view tree that already exists, while inflating creates one. Both routes end in a
 * deprecated overload that passes one shared integer constant to ViewDataBinding and casts the
 * result. The shorter overloads add DataBindingUtil's default component first.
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

import com.dorviza.patientapp.customview.AppTextView;

/**
 * Abstract, so only a concrete subclass produces instances; the static methods below return them
 * typed as this class.
 */
public abstract class ListItemBinding2 extends ViewDataBinding {
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView ivListArrow;

  @NonNull
  public final ImageView ivListImage;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlClickContainer;

  @NonNull
  public final AppTextView tvListHeading1;

  @NonNull
  public final AppTextView tvListHeading2;

  @NonNull
  public final AppTextView tvListInfo;

  protected ListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerBottom, View dividerTop, ImageView ivListArrow, ImageView ivListImage,
      LinearLayout llContainer, RelativeLayout rlClickContainer, AppTextView tvListHeading1,
      AppTextView tvListHeading2, AppTextView tvListInfo) {
    // The super constructor runs before any view field is assigned. Because the fields are final,
    // this constructor is their only assignment point.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.ivListArrow = ivListArrow;
    this.ivListImage = ivListImage;
    this.llContainer = llContainer;
    this.rlClickContainer = rlClickContainer;
    this.tvListHeading1 = tvListHeading1;
    this.tvListHeading2 = tvListHeading2;
    this.tvListInfo = tvListInfo;
  }

  public static ListItemBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Every bind and inflate path in this class uses the same integer constant. If the view's
    // binding belongs to another class, the cast fails.
    return (ListItemBinding2)bind(component, view, 2131558778);
  }

  @NonNull
  public static ListItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded untouched: passing a non-null root with false lets root
    // provide layout parameters without adding the view.
    return (ListItemBinding2)inflateInternal(inflater, 2131558778, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and false, so no parent layout parameters apply and the caller must attach
    // getRoot() itself.
    return (ListItemBinding2)inflateInternal(inflater, 2131558778, null, false, component);
  }
}
