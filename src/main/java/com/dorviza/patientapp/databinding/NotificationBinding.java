/*
 * Exposes the three views of a notification layout as final fields: a LinearLayout container, an
 * AppTextView title and notification24hrsView. Callers get an instance through bindView on an
 * existing tree, or through inflateView or inflateViewWithRoot for a new one. Every path ends in
 * ViewDataBinding with one shared layout id.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class NotificationBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final AppTextView titleText;

  /**
   * Typed as a plain View, so only View members are reachable through this field. Casting it to a
   * subclass would depend on what the layout declares.
   */
  @NonNull
  public final View notification24hrsView;

  protected NotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContainer, AppTextView tvTitle, View viewNoti24hrs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = llContainer;
    this.titleText = tvTitle;
    this.notification24hrsView = viewNoti24hrs;
  }

  public static NotificationBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bindView(View)}.
   */
  @Deprecated
  public static NotificationBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // bind does not inflate anything. It expects view to be the root of an already inflated tree
    // of the layout with this id.
    return (NotificationBinding) androidx.databinding.ViewDataBinding.bind(component, view, 2131558728);
  }

  @NonNull
  public static NotificationBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflateViewWithRoot(LayoutInflater, ViewGroup,
   * boolean)}.
   */
  @Deprecated
  @NonNull
  public static NotificationBinding inflateViewWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (NotificationBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558728, root, attachToRoot, component);
  }

  /**
   * This version is deprecated. Use {@link #inflateView(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static NotificationBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This id is the same one used by bindViewWithComponent and inflateViewWithRootAndComponent,
    // so if the layout changes all three constants must be updated together.
    return (NotificationBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558728, null, false, component);
  }
}
