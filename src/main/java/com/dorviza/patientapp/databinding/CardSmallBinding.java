/*
 * Holds final references to the views of one card layout and offers static factories that inflate
 * or bind it. The short overloads fill in the default binding component, and the one-argument
 * inflate also supplies a null parent with no attaching. Every path therefore ends at
 * inflateInternal or ViewDataBinding.bind with the same numeric resource id. A concrete subclass
 * hands over the views by position through the protected constructor.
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

public abstract class CardSmallBinding extends ViewDataBinding {
  @NonNull
  public final AppButton buttonGet;

  @NonNull
  public final ImageView imCardIcon;

  @NonNull
  public final LinearLayout llCardSmallView;

  @NonNull
  public final RelativeLayout rlCardMainView;

  @NonNull
  public final RisaScrollView svCard;

  @NonNull
  public final AppTextView tvDescription;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Arguments are assigned by position, so a subclass must pass the seven views in exactly this
   * order. _localFieldCount goes to the parent unchanged.
   */
  protected CardSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonGet, ImageView imCardIcon, LinearLayout llCardSmallView,
      RelativeLayout rlCardMainView, RisaScrollView svCard, AppTextView tvDescription,
      AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGet = buttonGet;
    this.imCardIcon = imCardIcon;
    this.llCardSmallView = llCardSmallView;
    this.rlCardMainView = rlCardMainView;
    this.svCard = svCard;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CardSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component, then continues into the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the inflated layout produces this binding type; any other type fails with
    // ClassCastException.
    return (CardSmallBinding)ViewDataBinding.inflateInternal(inflater, 2131558934, root, attachToRoot, component);
  }

  @NonNull
  public static CardSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only fills in the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the returned root view is detached, and the caller must add
    // it to a hierarchy.
    return (CardSmallBinding)ViewDataBinding.inflateInternal(inflater, 2131558934, null, false, component);
  }

  public static CardSmallBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the layout with this id for the returned binding to pass the cast.
    return (CardSmallBinding)ViewDataBinding.bind(component, view, 2131558934);
  }
}
