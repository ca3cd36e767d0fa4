/*
 * Holds typed references to the ten views of the risa_fragment_log_injection_location layout: an
 * avatar image, an icon, two relative layouts and six text views, three of them named as links.
 * There is no bindable variable, so there is no setter and these views are the whole state. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and both bind
 * overloads end in ViewDataBinding.bind. DataBindingUtil's default component is filled in whenever
 * none is passed.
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
import com.dorviza.patientapp.customview.AvatarImageView;

public abstract class InjectionGuideBinding2 extends ViewDataBinding {
  @NonNull
  public final AvatarImageView avatarView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final RelativeLayout injectionLogLayout;

  @NonNull
  public final AppTextView injectionTipsGuideLink;

  @NonNull
  public final AppTextView injectionTrainingVideoLink;

  @NonNull
  public final AppTextView instructionLink;

  @NonNull
  public final AppTextView leftText;

  @NonNull
  public final AppTextView rightText;

  @NonNull
  public final AppTextView titleText;

  /**
   * Each view argument is stored as passed, so argument order must follow this list. Some are
   * renamed: rlAvatarView is stored as avatarLayout, rlLogInjection as injectionLogLayout, and
   * tvTitle as titleText.
   */
  protected InjectionGuideBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImageView avatarView, ImageView ivIcon, RelativeLayout rlAvatarView,
      RelativeLayout rlLogInjection, AppTextView tvInjectionTipsGuideLink,
      AppTextView tvInjectionTrainingVideoLink, AppTextView tvInstructionLink, AppTextView tvLeft,
      AppTextView tvRight, AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.ivIcon = ivIcon;
    this.avatarLayout = rlAvatarView;
    this.injectionLogLayout = rlLogInjection;
    this.injectionTipsGuideLink = tvInjectionTipsGuideLink;
    this.injectionTrainingVideoLink = tvInjectionTrainingVideoLink;
    this.instructionLink = tvInstructionLink;
    this.leftText = tvLeft;
    this.rightText = tvRight;
    this.titleText = tvTitle;
  }

  @NonNull
  public static InjectionGuideBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Takes the default-component path with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InjectionGuideBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and lets the caller choose the parent and
    // whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InjectionGuideBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InjectionGuideBinding2>inflateInternal(inflater, R.layout.risa_fragment_log_injection_location, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static InjectionGuideBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InjectionGuideBinding2>inflateInternal(inflater, R.layout.risa_fragment_log_injection_location, null, false, component);
  }

  public static InjectionGuideBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InjectionGuideBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding for this layout id is an InjectionGuideBinding2.
    return (InjectionGuideBinding2)bind(component, view, R.layout.risa_fragment_log_injection_location);
  }
}
