/*
 * Gives typed access to the ten views of the scheduled-injection card layout and creates bindings
 * for it. Each inflate overload ends in inflateInternal with the same layout id, and each bind
 * overload ends in the library's bind with that id. When the caller gives no component, the
 * overloads fill in DataBindingUtil's default component. The class is abstract, so the instance
 * returned is the library's concrete binding for this layout.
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

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.customview.RisaScrollView;

public abstract class InfusionCardBinding2 extends ViewDataBinding {
  @NonNull
  public final AppButton btnLogInjection;

  @NonNull
  public final AppButton buttonDateChanged;

  @NonNull
  public final AppButton buttonViewInfusion;

  @NonNull
  public final ImageView imCardIcon;

  @NonNull
  public final LinearLayout llCardSmallView;

  @NonNull
  public final RelativeLayout rlCardMainView;

  @NonNull
  public final RisaScrollView svCard;

  @NonNull
  public final AppTextView tvDescriptionMain;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView tvTitleSmall;

  /**
   * Stores each view in the field with the matching name. Callers must pass views in parameter
   * order: three AppButton and three AppTextView parameters sit side by side, so a swap still
   * compiles and leaves fields pointing at the wrong views.
   */
  protected InfusionCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnLogInjection, AppButton buttonDateChanged, AppButton buttonViewInfusion,
      ImageView imCardIcon, LinearLayout llCardSmallView, RelativeLayout rlCardMainView,
      RisaScrollView svCard, AppTextView tvDescriptionMain, AppTextView tvTitle,
      AppTextView tvTitleSmall) {
    // _localFieldCount tells the base class how many observable fields to track for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogInjection = btnLogInjection;
    this.buttonDateChanged = buttonDateChanged;
    this.buttonViewInfusion = buttonViewInfusion;
    this.imCardIcon = imCardIcon;
    this.llCardSmallView = llCardSmallView;
    this.rlCardMainView = rlCardMainView;
    this.svCard = svCard;
    this.tvDescriptionMain = tvDescriptionMain;
    this.tvTitle = tvTitle;
    this.tvTitleSmall = tvTitleSmall;
  }

  @NonNull
  public static InfusionCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Goes through the Object overload with a null parent, so the layout params written on the
    // root element in XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InfusionCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfusionCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the inflated view, and with attachToRoot true the
    // view is also added to that root.
    return ViewDataBinding.<InfusionCardBinding2>inflateInternal(inflater, R.layout.risa_cd_pre_obi_scheduled_injection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static InfusionCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InfusionCardBinding2>inflateInternal(inflater, R.layout.risa_cd_pre_obi_scheduled_injection, null, false, component);
  }

  public static InfusionCardBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfusionCardBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for the view under this layout id and casts it. The cast holds only for a
    // view inflated from this layout.
    return (InfusionCardBinding2)bind(component, view, R.layout.risa_cd_pre_obi_scheduled_injection);
  }
}
