/*
 * Gives typed access to a lot-and-expiry layout: a LinearLayout container, a RisaLotAndExpiryView
 * and two text views for a description and package details. Callers inflate it through
 * inflateView, or attach it to an inflated view with bindView. Both pass the default component to
 * the WithComponent variants, which give the layout id to ViewDataBinding and cast the result. No
 * bindable variables are declared, so the layout itself pushes no data into these views; callers
 * fill them in directly.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.customview.RisaLotAndExpiryView;

/**
 * Holder for the lot-and-expiry layout, including one view type from the com.dorviza.risa package.
 */
public abstract class LotAndExpiryBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLogInjectionLotAndExpiration;

  /**
   * RisaLotAndExpiryView comes from com.dorviza.risa.customview, so this layout cannot be inflated
   * without that class on the classpath.
   */
  @NonNull
  public final RisaLotAndExpiryView lotExpiryView;

  @NonNull
  public final AppTextView tvDescriptionLot;

  @NonNull
  public final AppTextView tvPackageDetail;

  /**
   * The parameter is spelled lotExpiryVIew but is stored in lotExpiryView, so argument position
   * rather than name decides which view each field holds.
   */
  protected LotAndExpiryBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLogInjectionLotAndExpiration, RisaLotAndExpiryView lotExpiryVIew,
      AppTextView tvDescriptionLot, AppTextView tvPackageDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLogInjectionLotAndExpiration = llLogInjectionLotAndExpiration;
    this.lotExpiryView = lotExpiryVIew;
    this.tvDescriptionLot = tvDescriptionLot;
    this.tvPackageDetail = tvPackageDetail;
  }

  @NonNull
  public static LotAndExpiryBinding2 inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LotAndExpiryBinding2 inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag straight through, adding only the default
    // component.
    return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // 2131558974 is the layout resource id of this binding
  @Deprecated()
  @NonNull
  public static LotAndExpiryBinding2 inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached (null parent, attachToRoot false), and the cast to LotAndExpiryBinding2
    // depends on this id matching the two other lookups.
    return (LotAndExpiryBinding2)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131558974, null, false, component);
  }

  @Deprecated()
  @NonNull
  public static LotAndExpiryBinding2 inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LotAndExpiryBinding2)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131558974, root, attachToRoot, component);
  }

  public static LotAndExpiryBinding2 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static LotAndExpiryBinding2 bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Binds to an existing view rather than inflating, so view must be the root inflated from this
    // same layout.
    return (LotAndExpiryBinding2)ViewDataBinding.<ViewDataBinding>bind(component, view, 2131558974);
  }
}
