/*
 * Holds direct references to three views of one layout (an arc layout, a RelativeLayout parent and
 * an avatar view) so callers reach them without lookups. Every static factory ends in
 * ViewDataBinding.inflateInternal or the base bind with one fixed integer id. The overloads that
 * take no component fill in DataBindingUtil's default component. Because this class is abstract,
 * the object each factory returns is a concrete subclass.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.upadac.customview.ArcLayout;
import com.dorviza.upadac.customview.UpadacDormeToAvatarView;

public abstract class DormeToMenuBinding extends ViewDataBinding {
  @NonNull
  public final ArcLayout arcMenu;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final UpadacDormeToAvatarView dormeToAvatar;

  /**
   * Arguments are assigned by position despite differing names: arcMenuLayout goes to arcMenu and
   * upaDormeToAvatarView goes to dormeToAvatar.
   */
  protected DormeToMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArcLayout arcMenuLayout, RelativeLayout rlParent,
      UpadacDormeToAvatarView upaDormeToAvatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arcMenu = arcMenuLayout;
    this.rlParent = rlParent;
    this.dormeToAvatar = upaDormeToAvatarView;
  }

  @NonNull
  public static DormeToMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which inflates with no parent and no attachment, so
    // the returned views are not attached to any container.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DormeToMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DormeToMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This id must stay equal to the one in the other inflate overload and in bind; otherwise
    // inflating and binding would no longer agree.
    return androidx.databinding.ViewDataBinding.<DormeToMenuBinding>inflateInternal(inflater, 2131559160, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DormeToMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<DormeToMenuBinding>inflateInternal(inflater, 2131559160, null, false, component);
  }

  public static DormeToMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DormeToMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the same fixed id as inflate to the base bind, then casts the result to this abstract
    // type.
    return (DormeToMenuBinding)bind(component, view, 2131559160);
  }
}
