/*
 * Holds typed references to the views of one collapsible card layout, and gives static factories
 * that either inflate that layout or wrap a view already inflated from it. The one-argument and
 * three-argument overloads supply DataBindingUtil's default component and hand off to the
 * deprecated overloads, which take the component explicitly. Those overloads call ViewDataBinding
 * with the same layout id on every path and cast the result to this type. The protected
 * constructor stores the views it is given in final fields, so they stay fixed for the life of the
 * binding.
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

public abstract class CollapsibleCardBinding extends ViewDataBinding {

  @NonNull
  public final AppButton addButton;

  @NonNull
  public final AppButton callPharmacyButton;

  @NonNull
  public final AppButton gotItButton;

  @NonNull
  public final AppButton notNowButton;

  @NonNull
  public final AppButton remindLaterButton;

  @NonNull
  public final AppTextView collapseText;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final LinearLayout cardSmallView;

  @NonNull
  public final RelativeLayout cardMainView;

  @NonNull
  public final RisaScrollView cardScrollView;

  @NonNull
  public final AppTextView descriptionText;

  @NonNull
  public final AppTextView description2Text;

  @NonNull
  public final AppTextView titleText;

  /**
   * _localFieldCount goes to the base class unchanged. Five parameters share the AppButton type
   * and three share AppTextView, so swapping two of them in a call still compiles but would point
   * a field at the wrong view.
   */
  protected CollapsibleCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonAdd, AppButton buttonCallPharmacy, AppButton buttonGotIt,
      AppButton buttonNotNow, AppButton buttonRemindLater, AppTextView collapseText,
      ImageView imCardIcon, LinearLayout llCardSmallView, RelativeLayout rlCardMainView,
      RisaScrollView svCard, AppTextView tvDescription, AppTextView tvDescription2,
      AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = buttonAdd;
    this.callPharmacyButton = buttonCallPharmacy;
    this.gotItButton = buttonGotIt;
    this.notNowButton = buttonNotNow;
    this.remindLaterButton = buttonRemindLater;
    this.collapseText = collapseText;
    this.cardIcon = imCardIcon;
    this.cardSmallView = llCardSmallView;
    this.cardMainView = rlCardMainView;
    this.cardScrollView = svCard;
    this.descriptionText = tvDescription;
    this.description2Text = tvDescription2;
    this.titleText = tvTitle;
  }

  @NonNull
  public static CollapsibleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which passes a null root and false for attachToRoot,
    // so the returned root view has no parent and no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollapsibleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot and adds only the default component, so callers
    // never deal with the deprecated overload directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollapsibleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root only supplies layout params and the
    // caller must add the view itself; the cast assumes this layout id maps to a binding of this
    // type.
    return (CollapsibleCardBinding)ViewDataBinding.inflateInternal(inflater, 2131559010, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CollapsibleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the three-argument path; a mismatch between the two ids would make one
    // inflate path return a different layout than the other.
    return (CollapsibleCardBinding)ViewDataBinding.inflateInternal(inflater, 2131559010, null, false, component);
  }

  public static CollapsibleCardBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating, so the view must come from this same layout or
    // the cast below will not hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollapsibleCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the component first and the view second, in the order ViewDataBinding.bind takes
    // them, then casts to this type.
    return (CollapsibleCardBinding)ViewDataBinding.bind(component, view, 2131559010);
  }
}
