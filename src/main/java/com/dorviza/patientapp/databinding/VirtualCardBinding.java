/*
 * Binds a card layout that holds another binding, VirtualDebitCardBinding, alongside two image
 * views and a linear layout, and carries three bindable variables: a SavingsCardData, a nullable
 * Boolean and a String. The getters return the protected fields directly while the setters are
 * abstract, so values flow in only through a concrete subclass. Factories bind or inflate through
 * the library with one layout id and cast the result, and the non-deprecated entry points supply
 * the default component.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.data.SavingsCardData;

public abstract class VirtualCardBinding extends ViewDataBinding {
  /**
   * Unlike the other fields this is a binding object, not a view, so its own views and variables
   * are reached through it rather than through this class.
   */
  @NonNull
  public final VirtualDebitCardBinding savingsCardView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView virtualCardImage;

  @NonNull
  public final LinearLayout cardFullLayout;

  @Bindable
  protected SavingsCardData savingsCardData;

  /**
   * Boxed Boolean with three states: null, true and false. Unboxing the getter's result into a
   * boolean throws NullPointerException while it is still null.
   */
  @Bindable
  protected Boolean cardVisibility;

  /**
   * Held as a plain String with no checks; null until setName runs.
   */
  @Bindable
  protected String name;

  /**
   * The first view argument is the nested VirtualDebitCardBinding, followed by the two ImageViews.
   * Swapping the close and card image arguments compiles but exchanges their roles.
   */
  protected VirtualCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VirtualDebitCardBinding inSavingsCard, ImageView ivClose,
      ImageView ivVirtualDebitCardImage, LinearLayout llCardFullView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.savingsCardView = inSavingsCard;
    this.closeImage = ivClose;
    this.virtualCardImage = ivVirtualDebitCardImage;
    this.cardFullLayout = llCardFullView;
  }

  public static VirtualCardBinding bind(@NonNull View root) {
    return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VirtualCardBinding bindWithComponent(@NonNull View root,
      @Nullable Object component) {
    // Throws ClassCastException if the library returns a binding of another type for this root and
    // layout id.
    return (VirtualCardBinding)ViewDataBinding.bind(component, root, 2131558786);
  }

  @NonNull
  public static VirtualCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VirtualCardBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VirtualCardBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VirtualCardBinding)ViewDataBinding.inflateInternal(inflater, 2131558786, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VirtualCardBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root that the caller must add to a container.
    return (VirtualCardBinding)ViewDataBinding.inflateInternal(inflater, 2131558786, null, false, component);
  }

  @Nullable
  public SavingsCardData getSavingsCardData() {
    return savingsCardData;
  }

  @Nullable
  public Boolean getCardVisibility() {
    // Returns the boxed value, so a comparison such as Boolean.TRUE.equals(getCardVisibility())
    // stays false for null instead of throwing.
    return cardVisibility;
  }

  @Nullable
  public String getName() {
    return name;
  }

  public abstract void setSavingsCardData(@Nullable SavingsCardData savingsCardData1);

  /**
   * Abstract; the implementation decides how null, true and false affect the views.
   */
  public abstract void setCardVisibility(@Nullable Boolean cardVisibility1);

  public abstract void setName(@Nullable String name1);
}
