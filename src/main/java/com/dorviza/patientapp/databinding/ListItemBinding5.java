/*
 * Exposes the six views of the report-notes list item: two divider views, an arrow image, a
 * container and two text views. It provides inflate and bind entry points, and each one ends in a
 * library call with the layout_list_item_report_notes id. The overloads without a component
 * argument fill in DataBindingUtil's default component.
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

public abstract class ListItemBinding5 extends ViewDataBinding {
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView ivListArrow;

  @NonNull
  public final RelativeLayout rlListContainer;

  @NonNull
  public final AppTextView tvListHeading;

  @NonNull
  public final AppTextView tvListNotes;

  /**
   * dividerBottom comes before dividerTop and both are plain View, so passing them the other way
   * round compiles but swaps the two fields.
   */
  protected ListItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerBottom, View dividerTop, ImageView ivListArrow, RelativeLayout rlListContainer,
      AppTextView tvListHeading, AppTextView tvListNotes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.ivListArrow = ivListArrow;
    this.rlListContainer = rlListContainer;
    this.tvListHeading = tvListHeading;
    this.tvListNotes = tvListNotes;
  }

  @NonNull
  public static ListItemBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so the item is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the item its layout params; attachToRoot true also adds it to that
    // root.
    return ViewDataBinding.<ListItemBinding5>inflateInternal(inflater, R.layout.layout_list_item_report_notes, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListItemBinding5>inflateInternal(inflater, R.layout.layout_list_item_report_notes, null, false, component);
  }

  public static ListItemBinding5 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBinding5 bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for the view. The view must have been inflated from
    // layout_list_item_report_notes for the cast to hold.
    return (ListItemBinding5)bind(component, view, R.layout.layout_list_item_report_notes);
  }
}
