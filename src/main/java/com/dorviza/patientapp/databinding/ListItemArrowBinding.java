/*
 * Gives typed access to one list-row layout: a heading and an info text, an arrow image, and top
 * and bottom divider views. Rows can be inflated fresh or bound to an existing view. Every
 * overload ends in ViewDataBinding with the same integer, and the overloads without a component
 * use DataBindingUtil's default component.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class ListItemArrowBinding extends ViewDataBinding {
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView listArrow;

  @NonNull
  public final AppTextView listHeading;

  @NonNull
  public final AppTextView listInfo;

  /**
   * Argument order is dividerBottom, dividerTop, arrow, heading, info. The iv and tv prefixes are
   * dropped when stored, so ivListArrow becomes listArrow and tvListHeading becomes listHeading.
   */
  protected ListItemArrowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerBottom, View dividerTop, ImageView ivListArrow, AppTextView tvListHeading,
      AppTextView tvListInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.listArrow = ivListArrow;
    this.listHeading = tvListHeading;
    this.listInfo = tvListInfo;
  }

  @NonNull
  public static ListItemArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For a row in a list adapter, pass the parent and false, so the parent supplies layout
    // parameters without the row being attached early.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemArrowBinding>inflateInternal( inflater, 2131558758, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemArrowBinding>inflateInternal( inflater, 2131558758, null, false, component);
  }

  public static ListItemArrowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemArrowBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an already inflated row view instead of inflating a new one. The cast relies on the
    // view coming from this same layout.
    return (ListItemArrowBinding)bind(component, view, 2131558758);
  }
}
