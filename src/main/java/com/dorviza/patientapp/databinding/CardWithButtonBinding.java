/*
 * Holds typed references to the views of a card, and creates that holder either by binding an
 * existing view tree or by inflating a new one. The card has an icon, a title and a description, a
 * scroll view, two layouts and one button. Every static factory ends in one of two ViewDataBinding
 * helpers, bind or inflateInternal, with the same integer constant. DataBindingUtil's default
 * component is filled in whenever the caller passes none.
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

public abstract class CardWithButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppButton getButton;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final LinearLayout cardSmallLayout;

  @NonNull
  public final RelativeLayout cardMainLayout;

  @NonNull
  public final RisaScrollView scrollView;

  @NonNull
  public final AppTextView descriptionText;

  @NonNull
  public final AppTextView titleText;

  /**
   * Arguments are positional and several share a type, so passing tvTitle where tvDescription
   * belongs would still compile and silently cross descriptionText and titleText.
   */
  protected CardWithButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonGet, ImageView imCardIcon, LinearLayout llCardSmallView,
      RelativeLayout rlCardMainView, RisaScrollView svCard, AppTextView tvDescription,
      AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getButton = buttonGet;
    this.cardIcon = imCardIcon;
    this.cardSmallLayout = llCardSmallView;
    this.cardMainLayout = rlCardMainView;
    this.scrollView = svCard;
    this.descriptionText = tvDescription;
    this.titleText = tvTitle;
  }

  public static CardWithButtonBinding bindView(@NonNull View view) {
    // Only adds the default component, which stays null unless one was registered with
    // DataBindingUtil.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardWithButtonBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was built for this constant; a binding of another class would
    // throw ClassCastException here.
    return (CardWithButtonBinding) bind(component, view, 2131558935);
  }

  @NonNull
  public static CardWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Keep this constant equal to the one in bind and the other inflateInternal call, or inflating
    // and binding would target different resources.
    return ViewDataBinding.<CardWithButtonBinding>inflateInternal(inflater, 2131558935, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CardWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned tree has no parent, and LayoutInflater
    // does not apply the root view's layout_ attributes until the caller adds it somewhere.
    return ViewDataBinding.<CardWithButtonBinding>inflateInternal(inflater, 2131558935, null, false, component);
  }
}
