package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dorviza.patientapp.customview.ListItemNormal;

public abstract class ExtendedMenuListBinding extends ViewDataBinding {

  @NonNull
  public final ListItemNormal listItemNormal5;

  @NonNull
  public final ListItemNormal listItemNormal7;

  @NonNull
  public final ListItemNormal listItemNormal3;

  @NonNull
  public final ListItemNormal listItemNormal6;

  @NonNull
  public final ListItemNormal listItemNormal8;

  @NonNull
  public final ListItemNormal listItemNormal1;

  @NonNull
  public final ListItemNormal listItemNormal2;

  @NonNull
  public final ListItemNormal listItemNormal4;

  protected ExtendedMenuListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemNormal listItemNormal5,
      ListItemNormal listItemNormal7,
      ListItemNormal listItemNormal3,
      ListItemNormal listItemNormal6,
      ListItemNormal listItemNormal8,
      ListItemNormal listItemNormal1,
      ListItemNormal listItemNormal2,
      ListItemNormal listItemNormal4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemNormal5 = listItemNormal5;
    this.listItemNormal7 = listItemNormal7;
    this.listItemNormal3 = listItemNormal3;
    this.listItemNormal6 = listItemNormal6;
    this.listItemNormal8 = listItemNormal8;
    this.listItemNormal1 = listItemNormal1;
    this.listItemNormal2 = listItemNormal2;
    this.listItemNormal4 = listItemNormal4;
  }

  @NonNull
  public static ExtendedMenuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExtendedMenuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExtendedMenuListBinding>inflateInternal(inflater, 2131558656, root, attachToRoot, component);
  }

  @NonNull
  public static ExtendedMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExtendedMenuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ExtendedMenuListBinding>inflateInternal(inflater, 2131558656, null, false, component);
  }

  public static ExtendedMenuListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExtendedMenuListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExtendedMenuListBinding)bind(component, view, 2131558656);
  }
}
