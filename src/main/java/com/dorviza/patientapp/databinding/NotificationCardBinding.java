/*
 * Holds typed references to the views of one notification card layout and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. Every factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id, so the three
 * copies of that constant must change together. The overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.customview.RisaScrollView;

public abstract class NotificationCardBinding extends ViewDataBinding {
  @NonNull
  public final AppButton dismissButton;

  @NonNull
  public final AppButton setUpNotificationButton;

  @NonNull
  public final ImageView cardIconImage;

  @NonNull
  public final LinearLayout cardSmallLayout;

  @NonNull
  public final RelativeLayout cardMainLayout;

  @NonNull
  public final RisaScrollView cardScrollView;

  @NonNull
  public final AppTextView descriptionText;

  @NonNull
  public final AppTextView titleText;

  /**
   * The superclass constructor runs first and receives the binding component, root view and local
   * field count.
   */
  protected NotificationCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnDismiss, AppButton btnSetUpNotification, ImageView imCardIcon,
      LinearLayout llCardSmallView, RelativeLayout rlCardMainView, RisaScrollView svCard,
      AppTextView tvDescription, AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each view argument is stored by position in a final field, so swapping two arguments of the
    // same type, such as the two AppButton parameters, would compile but wire the wrong button to
    // each field.
    this.dismissButton = btnDismiss;
    this.setUpNotificationButton = btnSetUpNotification;
    this.cardIconImage = imCardIcon;
    this.cardSmallLayout = llCardSmallView;
    this.cardMainLayout = rlCardMainView;
    this.cardScrollView = svCard;
    this.descriptionText = tvDescription;
    this.titleText = tvTitle;
  }

  @NonNull
  public static NotificationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload below, so the result is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // 2131559018 is the layout resource id of this binding
    return ViewDataBinding.<NotificationCardBinding>inflateInternal(inflater, 2131559018, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NotificationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned binding's root view has no parent and gets no
    // layout params from a container; the caller must add it to a hierarchy itself.
    return ViewDataBinding.<NotificationCardBinding>inflateInternal(inflater, 2131559018, null, false, component);
  }

  public static NotificationCardBinding bind(@NonNull View view) {
    // Binds to an existing view rather than inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is a NotificationCardBinding, so
    // view should be the root of a view inflated from that same layout.
    return (NotificationCardBinding)bind(component, view, 2131559018);
  }
}
