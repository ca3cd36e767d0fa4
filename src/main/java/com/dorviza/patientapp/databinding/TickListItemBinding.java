/*
 * Binds a tick list item layout with a tick icon, two RelativeLayouts and two AppTextViews, plus a
 * bindable CodeValue held in listItem. setListItem is abstract; getListItem only reads the
 * protected field, so it returns whatever the subclass last stored there. Static factories bind an
 * existing view or inflate the layout, always with one layout id constant, and use
 * DataBindingUtil.getDefaultComponent() when the caller gives no component.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.data.CodeValue;

public abstract class TickListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tickIcon;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final AppTextView listItemText;

  @NonNull
  public final AppTextView listItemPrefixText;

  /**
   * Null until setListItem stores a value, and getListItem reports that null.
   */
  @Bindable
  protected CodeValue listItem;

  /**
   * containerLayout and parentLayout share a type, as do listItemText and listItemPrefixText, so
   * only the subclass call enforces their order.
   */
  protected TickListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tickIcon, RelativeLayout containerLayout, RelativeLayout parentLayout,
      AppTextView listItemText, AppTextView listItemPrefixText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tickIcon = tickIcon;
    this.containerLayout = containerLayout;
    this.parentLayout = parentLayout;
    this.listItemText = listItemText;
    this.listItemPrefixText = listItemPrefixText;
  }

  public static TickListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TickListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TickListItemBinding)ViewDataBinding.bind(component, view, 2131559055);
  }

  @NonNull
  public static TickListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TickListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TickListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets LayoutInflater apply root's layout params to the item even when
    // attachToRoot is false.
    return (TickListItemBinding)ViewDataBinding.inflateInternal(inflater, 2131559055, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TickListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TickListItemBinding)ViewDataBinding.inflateInternal(inflater, 2131559055, null, false, component);
  }

  public abstract void setListItem(@Nullable CodeValue listItem);

  @Nullable
  public CodeValue getListItem() {
    return listItem;
  }
}
