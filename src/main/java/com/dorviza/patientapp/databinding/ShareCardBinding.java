/*
 * Holds typed references to a share card layout: ok, share later and share now buttons, an icon, a
 * title and a description, a RisaScrollView and two container layouts. No bindable variables are
 * declared, so the caller sets all content and click handling on these fields. The static inflate
 * and bind factories pass one fixed layout id to the data binding library, which returns the
 * concrete subclass.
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

public abstract class ShareCardBinding extends ViewDataBinding {
  @NonNull
  public final AppButton okButton;

  @NonNull
  public final AppButton shareLaterButton;

  @NonNull
  public final AppButton shareNowButton;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final LinearLayout cardSmallLayout;

  @NonNull
  public final RelativeLayout cardMainLayout;

  /**
   * Typed as the custom RisaScrollView, which comes from a different package than the other custom
   * views.
   */
  @NonNull
  public final RisaScrollView cardScrollView;

  @NonNull
  public final AppTextView descriptionText;

  @NonNull
  public final AppTextView titleText;

  protected ShareCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonOk, AppButton buttonShareLater, AppButton buttonShareNow, ImageView imCardIcon,
      LinearLayout llCardSmallView, RelativeLayout rlCardMainView, RisaScrollView svCard,
      AppTextView tvDescription, AppTextView tvTitle) {
    // The base constructor runs first with the component, root and observed field count, and then
    // each view argument fills its field.
    super(_bindingComponent, _root, _localFieldCount);
    this.okButton = buttonOk;
    this.shareLaterButton = buttonShareLater;
    this.shareNowButton = buttonShareNow;
    this.cardIcon = imCardIcon;
    this.cardSmallLayout = llCardSmallView;
    this.cardMainLayout = rlCardMainView;
    this.cardScrollView = svCard;
    this.descriptionText = tvDescription;
    this.titleText = tvTitle;
  }

  @NonNull
  public static ShareCardBinding inflate(@NonNull final LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and does not attach the
    // result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShareCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // With attachToRoot true the inflated card is added to root. With false and a non-null root,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // This integer must match the ones in the other inflate call and in bind.
    return ViewDataBinding.<ShareCardBinding>inflateInternal(inflater, 2131559019, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ShareCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return ViewDataBinding.<ShareCardBinding>inflateInternal(inflater, 2131559019, null, false, component);
  }

  public static ShareCardBinding bind(@NonNull final View view) {
    // Binds an existing view tree with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareCardBinding bind(@NonNull final View view, @Nullable final Object component) {
    return (ShareCardBinding)bind(component, view, 2131559019);
  }
}
