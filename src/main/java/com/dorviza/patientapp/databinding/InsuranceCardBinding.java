/*
 * Gives typed access to the views of an insurance card form, along with a bindable
 * ClaimEligibilityPresenter. The form has a title and two description texts, a card image, a
 * parent layout, a checkbox, three ValidatedEditText fields and a next button. Instances come from
 * the static factories, which bind an existing view or inflate a new one through ViewDataBinding,
 * using the same integer constant. They substitute DataBindingUtil's default component when none
 * is given. The presenter slot is read here and written only through the abstract setter.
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

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.presenter.resources.ClaimEligibilityPresenter;

public abstract class InsuranceCardBinding extends ViewDataBinding {
  @NonNull
  public final AppButton nextButton;

  @NonNull
  public final AppCheckBox insuranceCheckBox;

  @NonNull
  public final ValidatedEditText binEditText;

  @NonNull
  public final ValidatedEditText groupEditText;

  @NonNull
  public final ValidatedEditText pcnEditText;

  @NonNull
  public final ImageView claimCardImage;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final AppTextView descriptionText;

  @NonNull
  public final AppTextView secondaryDescriptionText;

  @NonNull
  public final AppTextView titleText;

  @Bindable
  protected ClaimEligibilityPresenter resourcesPresenter;

  /**
   * Parameters map by position: the three ValidatedEditText arrive as bin, group, pcn and the
   * three AppTextView as tvDesc, tvDesc2, tvTitle. Swapping two of the same type still compiles
   * and cross-wires the fields, for example binEditText pointing at the group input.
   */
  protected InsuranceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, AppCheckBox chkHaveInsurance, ValidatedEditText etBin,
      ValidatedEditText etGroup, ValidatedEditText etPcn, ImageView imClaimCard,
      RelativeLayout rlParent, AppTextView tvDesc, AppTextView tvDesc2, AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = btnNext;
    this.insuranceCheckBox = chkHaveInsurance;
    this.binEditText = etBin;
    this.groupEditText = etGroup;
    this.pcnEditText = etPcn;
    this.claimCardImage = imClaimCard;
    this.parentLayout = rlParent;
    this.descriptionText = tvDesc;
    this.secondaryDescriptionText = tvDesc2;
    this.titleText = tvTitle;
  }

  public static InsuranceCardBinding bindView(@NonNull View view) {
    // Adds only the default component, which is null unless one was registered with
    // DataBindingUtil.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InsuranceCardBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Casting throws ClassCastException if the view carries a binding of another class.
    return (InsuranceCardBinding) bind(component, view, 2131558998);
  }

  @NonNull
  public static InsuranceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InsuranceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InsuranceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The integer must match the one in bind and in the other inflateInternal call, so that
    // inflated and bound instances share one view structure.
    return ViewDataBinding.<InsuranceCardBinding>inflateInternal(inflater, 2131558998, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static InsuranceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root view is detached and its layout_
    // attributes are not resolved yet.
    return ViewDataBinding.<InsuranceCardBinding>inflateInternal(inflater, 2131558998, null, false, component);
  }

  /**
   * Abstract: the subclass decides how the value is stored and used; null is allowed by the
   * annotation.
   */
  public abstract void setResourcesPresenter(
      @Nullable ClaimEligibilityPresenter resourcesPresenter);

  @Nullable
  public ClaimEligibilityPresenter getResourcesPresenter() {
    // Reads the field directly, so it is null until something has assigned it.
    return resourcesPresenter;
  }
}
