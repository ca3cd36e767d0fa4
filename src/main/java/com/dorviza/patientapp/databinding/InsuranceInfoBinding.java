/*
 * Binds the claim-submission form: a checkbox, three ValidatedEditText inputs, a card image, three
 * text views and a next button. It also carries one bindable presenter variable. The inflate and
 * bind overloads route through the library with the fragment_submit_a_claim layout id, using
 * DataBindingUtil's default component when none is given. setPresenter is abstract, so the
 * concrete binding decides how a new presenter is stored and re-bound. getPresenter just returns
 * the protected field.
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
import com.dorviza.patientapp.presenter.prescriptionrebate.PrescriptionRebateHandlers;
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class InsuranceInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnNext;

  @NonNull
  public final AppCheckBox chkHaveInsurance;

  @NonNull
  public final ValidatedEditText etBin;

  @NonNull
  public final ValidatedEditText etGroup;

  @NonNull
  public final ValidatedEditText etPcn;

  @NonNull
  public final ImageView imClaimCard;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final AppTextView tvDesc;

  @NonNull
  public final AppTextView tvSecondaryDesc;

  @NonNull
  public final AppTextView tvTitle;

  @Bindable
  protected PrescriptionRebateHandlers presenter;

  /**
   * The parameter tvDesc2 is stored in tvSecondaryDesc, so the field name differs from the
   * argument name. The three AppTextView arguments must arrive in the order tvDesc, tvDesc2,
   * tvTitle.
   */
  protected InsuranceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, AppCheckBox chkHaveInsurance, ValidatedEditText etBin,
      ValidatedEditText etGroup, ValidatedEditText etPcn, ImageView imClaimCard,
      RelativeLayout rlParent, AppTextView tvDesc, AppTextView tvDesc2,
      AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.chkHaveInsurance = chkHaveInsurance;
    this.etBin = etBin;
    this.etGroup = etGroup;
    this.etPcn = etPcn;
    this.imClaimCard = imClaimCard;
    this.rlParent = rlParent;
    this.tvDesc = tvDesc;
    this.tvSecondaryDesc = tvDesc2;
    this.tvTitle = tvTitle;
  }

  public abstract void setPresenter(@Nullable PrescriptionRebateHandlers presenter);

  /**
   * Returns the presenter as last stored, which can be null, so callers must check before calling
   * handlers on it.
   */
  @Nullable
  public PrescriptionRebateHandlers getPresenter() {
    return presenter;
  }

  @NonNull
  public static InsuranceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InsuranceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InsuranceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as bind below; changing one without the other makes the cast in bind
    // fail for inflated views.
    return ViewDataBinding.<InsuranceInfoBinding>inflateInternal(inflater, R.layout.fragment_submit_a_claim, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static InsuranceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<InsuranceInfoBinding>inflateInternal(inflater, R.layout.fragment_submit_a_claim, null, false, component);
  }

  public static InsuranceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InsuranceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for this view. This is valid only when the view came from
    // fragment_submit_a_claim.
    return (InsuranceInfoBinding)bind(component, view, R.layout.fragment_submit_a_claim);
  }
}
