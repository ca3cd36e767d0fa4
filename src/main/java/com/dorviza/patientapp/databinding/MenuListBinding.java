package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dorviza.patientapp.customview.ListItemNormal;

public abstract class MenuListBinding extends ViewDataBinding {

  @NonNull
  public final ListItemNormal listItemNormal2;

  @NonNull
  public final ListItemNormal listItemNormal3;

  @NonNull
  public final ListItemNormal listItemNormal5;

  @NonNull
  public final ListItemNormal listItemNormal4;

  @NonNull
  public final ListItemNormal listItemNormal1;

  @NonNull
  public final ListItemNormal listItemNormal6;

  protected MenuListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemNormal listItemNormal2,
      ListItemNormal listItemNormal3,
      ListItemNormal listItemNormal5,
      ListItemNormal listItemNormal4,
      ListItemNormal listItemNormal1,
      ListItemNormal listItemNormal6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemNormal2 = listItemNormal2;
    this.listItemNormal3 = listItemNormal3;
    this.listItemNormal5 = listItemNormal5;
    this.listItemNormal4 = listItemNormal4;
    this.listItemNormal1 = listItemNormal1;
    this.listItemNormal6 = listItemNormal6;
  }

  @NonNull
  public static MenuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuListBinding>inflateInternal(inflater, 2131558604, root, attachToRoot, component);
  }

  @NonNull
  public static MenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MenuListBinding>inflateInternal(inflater, 2131558604, null, false, component);
  }

  public static MenuListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuListBinding bind(@NonNull View view, @Nullable Object component) {
    return (MenuListBinding)bind(component, view, 2131558604);
  }
}
