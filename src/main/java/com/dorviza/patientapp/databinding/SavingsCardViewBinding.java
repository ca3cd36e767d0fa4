/*
 * Exposes six views of one layout (a CardView, two ImageViews, two LinearLayouts and an include
 * typed SavingsCardBinding10) plus three bindable variables: a SavingsCardData, a Boolean and a
 * String. Values are meant to enter through the three abstract setters, which have no body here,
 * and the getters read the protected fields back directly. Creation follows one chain: overloads
 * without a component fetch DataBindingUtil's default component and forward to inflateInternal or
 * ViewDataBinding.bind with the same integer constant.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.data.SavingsCardData;

public abstract class SavingsCardViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardFullView;

  @NonNull
  public final SavingsCardBinding10 savingsCardInclude;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView virtualDebitCardImage;

  @NonNull
  public final LinearLayout cardFullViewLayout;

  @NonNull
  public final LinearLayout closeLayout;

  /**
   * Has no initializer and nothing in this class assigns it, so getSavingsCardData returns null
   * until an implementation of the setter stores a value.
   */
  @Bindable
  protected SavingsCardData savingsCard;

  /**
   * Boxed, so it has three states (true, false and null, the starting value); unboxing
   * getCardEnabled without a null check can throw.
   */
  @Bindable
  protected Boolean cardVisible;

  @Bindable
  protected String name;

  protected SavingsCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardFullView, SavingsCardBinding10 savingsCardInclude, ImageView closeButton,
      ImageView virtualDebitCardImage, LinearLayout cardFullViewLayout, LinearLayout closeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardFullView = cardFullView;
    this.savingsCardInclude = savingsCardInclude;
    this.closeButton = closeButton;
    this.virtualDebitCardImage = virtualDebitCardImage;
    this.cardFullViewLayout = cardFullViewLayout;
    this.closeLayout = closeLayout;
  }

  /**
   * Abstract, so storing the value and refreshing the views is left to whichever subclass
   * implements these setters.
   */
  public abstract void setName(@Nullable String name);

  public abstract void setSavingsCardData(@Nullable SavingsCardData savingsCard);

  /**
   * setCardEnabled pairs with getCardEnabled, and that getter reads the field cardVisible.
   */
  public abstract void setCardEnabled(@Nullable Boolean cardVisible);

  @Nullable
  public SavingsCardData getSavingsCardData() {
    return savingsCard;
  }

  @Nullable
  public Boolean getCardEnabled() {
    // Returns the field as it is, null included; no default is substituted.
    return cardVisible;
  }

  @Nullable
  public String getName() {
    return name;
  }

  @NonNull
  public static SavingsCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SavingsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SavingsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The constant must match the other overload and bind, or they would refer to different
    // layouts.
    return ViewDataBinding.<SavingsCardViewBinding>inflateInternal(inflater, 2131558796, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SavingsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes root null and attachToRoot false, so the caller must attach the returned root itself.
    return ViewDataBinding.<SavingsCardViewBinding>inflateInternal(inflater, 2131558796, null, false, component);
  }

  public static SavingsCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavingsCardViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the layout named by the same constant.
    return (SavingsCardViewBinding)bind(component, view, 2131558796);
  }
}
