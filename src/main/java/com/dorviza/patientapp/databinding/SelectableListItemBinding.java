/*
 * Binds one selectable list-item layout: a tick ImageView, two RelativeLayouts and two
 * AppTextViews, plus a bindable CodeValue item. Instances come from bind or inflate. The
 * default-component overloads forward to deprecated component overloads that pass a shared integer
 * constant to ViewDataBinding and cast. setItem is abstract, so the concrete subclass defines how
 * a new item reaches the views, while getItem reads back the stored field.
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

import report.model.CodeValue;

public abstract class SelectableListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final AppTextView tvListItem;

  @NonNull
  public final AppTextView tvListItemPrefix;

  @Bindable
  protected CodeValue item;

  protected SelectableListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTick, RelativeLayout rlContainer, RelativeLayout rlParent,
      AppTextView tvListItem, AppTextView tvListItemPrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTick = ivTick;
    this.rlContainer = rlContainer;
    this.rlParent = rlParent;
    this.tvListItem = tvListItem;
    this.tvListItemPrefix = tvListItemPrefix;
  }

  public static SelectableListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectableListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // If the view's binding is of another class the cast throws rather than returning null.
    return (SelectableListItemBinding)bind(component, view, 2131558741);
  }

  @NonNull
  public static SelectableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SelectableListItemBinding)inflateInternal(inflater, 2131558741, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SelectableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SelectableListItemBinding)inflateInternal(inflater, 2131558741, null, false, component);
  }

  /**
   * Accepts null. The concrete subclass decides how storing the item refreshes the bound views.
   */
  public abstract void setItem(@Nullable CodeValue item);

  @Nullable
  public CodeValue getItem() {
    // Returns the field's current value, null if nothing has been assigned.
    return item;
  }
}
