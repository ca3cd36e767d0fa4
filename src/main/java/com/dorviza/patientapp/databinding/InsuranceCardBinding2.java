/*
 * Holds typed references to the views of the upadac_fragment_submit_a_claim layout, plus one
 * bindable PrescriptionRebatePresenter. The views include three UpadacAnimatedEditText fields, a
 * checkbox, a card image and a next button. Inflate overloads lead to
 * ViewDataBinding.inflateInternal with that layout id, and bind overloads lead to
 * ViewDataBinding.bind; DataBindingUtil's default component is used when none is passed. The
 * constructor sets the views once, and the presenter can be swapped later through the abstract
 * setter that a subclass implements.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;
import com.dorviza.upadac.presenter.resources.PrescriptionRebatePresenter;

public abstract class InsuranceCardBinding2 extends ViewDataBinding {
  @NonNull
  public final AppButton nextButton;

  @NonNull
  public final AppCheckBox haveInsuranceCheckBox;

  @NonNull
  public final UpadacAnimatedEditText binEdit;

  @NonNull
  public final UpadacAnimatedEditText groupEdit;

  @NonNull
  public final UpadacAnimatedEditText pcnEdit;

  @NonNull
  public final ImageView claimCardImage;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final AppTextView descText;

  @NonNull
  public final AppTextView descText2;

  @NonNull
  public final AppTextView titleText;

  /**
   * Bindable presenter. This class never assigns it, so getInsuranceResources returns null until a
   * subclass does.
   */
  @Bindable
  protected PrescriptionRebatePresenter insuranceResources;

  /**
   * Parameters and fields share names, and each view argument is stored unchanged. A caller must
   * pass them in exactly this order, since the three edit fields share a type and would be swapped
   * silently.
   */
  protected InsuranceCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton nextButton, AppCheckBox haveInsuranceCheckBox, UpadacAnimatedEditText binEdit,
      UpadacAnimatedEditText groupEdit, UpadacAnimatedEditText pcnEdit, ImageView claimCardImage,
      RelativeLayout parentLayout, AppTextView descText, AppTextView descText2,
      AppTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.haveInsuranceCheckBox = haveInsuranceCheckBox;
    this.binEdit = binEdit;
    this.groupEdit = groupEdit;
    this.pcnEdit = pcnEdit;
    this.claimCardImage = claimCardImage;
    this.parentLayout = parentLayout;
    this.descText = descText;
    this.descText2 = descText2;
    this.titleText = titleText;
  }

  /**
   * Subclass hook for handing the views a new presenter, null included.
   */
  public abstract void setInsuranceResources(@Nullable PrescriptionRebatePresenter insuranceResources);

  @Nullable
  public PrescriptionRebatePresenter getInsuranceResources() {
    return insuranceResources;
  }

  @NonNull
  public static InsuranceCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InsuranceCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; with attachToRoot true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InsuranceCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InsuranceCardBinding2>inflateInternal(inflater, R.layout.upadac_fragment_submit_a_claim, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static InsuranceCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching, which is what the one-argument inflate uses.
    return ViewDataBinding.<InsuranceCardBinding2>inflateInternal(inflater, R.layout.upadac_fragment_submit_a_claim, null, false, component);
  }

  public static InsuranceCardBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InsuranceCardBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding for this layout id is an InsuranceCardBinding2.
    return (InsuranceCardBinding2)bind(component, view, R.layout.upadac_fragment_submit_a_claim);
  }
}
