/*
 * Wraps a layout with a heading text and a content text in a binding with two typed fields. The
 * inflate and bind factories all pass the same fixed layout id to the data binding library. The
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class ListContentBinding extends ViewDataBinding {
  @NonNull
  public final AppTextView listContentText;

  @NonNull
  public final AppTextView listHeadingText;

  protected ListContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppTextView tvListContent, AppTextView tvListHeading) {
    // The base constructor takes the component, root and observed field count before the two text
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.listContentText = tvListContent;
    this.listHeadingText = tvListHeading;
  }

  @NonNull
  public static ListContentBinding inflate(@NonNull final LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, so the returned root view is
    // not yet in any hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListContentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListContentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // This integer must match the ones in the bind call and the other inflate call below.
    return ViewDataBinding.<ListContentBinding>inflateInternal(inflater, 2131559205, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListContentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return ViewDataBinding.<ListContentBinding>inflateInternal(inflater, 2131559205, null, false, component);
  }

  public static ListContentBinding bind(@NonNull final View view) {
    // For a view that was already inflated from this layout; nothing new is created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListContentBinding bind(@NonNull final View view, @Nullable final Object component) {
    return (ListContentBinding)bind(component, view, 2131559205);
  }
}
