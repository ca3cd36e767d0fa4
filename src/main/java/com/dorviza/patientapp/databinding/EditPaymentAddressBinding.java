/*
 * Holds typed references to the views of a payment address edit screen and two layout variables, a
 * PaymentAsCheckPresenter and a PrescriptionDetails record, along with static factories that
 * create the binding. The inflate overloads all end in ViewDataBinding.inflateInternal with one
 * layout id. The bind overloads wrap a view tree already inflated from that layout. Overloads
 * without a component argument pass DataBindingUtil's default component. Both setters are
 * abstract, so a concrete subclass decides how a new presenter or patient reaches the views, while
 * the getters only read the protected fields.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;
import com.dorviza.upadac.presenter.resources.PaymentAsCheckPresenter;

public abstract class EditPaymentAddressBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnUpdate;

  @NonNull
  public final UpadacAnimatedEditText etAddress1;

  @NonNull
  public final UpadacAnimatedEditText etAddress2;

  @NonNull
  public final UpadacAnimatedEditText etCity;

  @NonNull
  public final UpadacAnimatedEditText etEmail;

  @NonNull
  public final UpadacAnimatedEditText etFirstName;

  @NonNull
  public final UpadacAnimatedEditText etLastName;

  @NonNull
  public final UpadacAnimatedEditText etPhone;

  @NonNull
  public final UpadacAnimatedEditText etState;

  @NonNull
  public final UpadacAnimatedEditText etZip;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final ScrollView svUpadacEditPaymentAddress;

  @NonNull
  public final AppTextView tvTitle;

  @Bindable
  protected PaymentAsCheckPresenter resourcesPresenter;

  @Bindable
  protected PrescriptionDetails patient;

  /**
   * Each view argument is stored in the field of the same name, so the order must match the
   * caller's order. _localFieldCount goes to ViewDataBinding and sizes its table of observed local
   * fields.
   */
  protected EditPaymentAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnUpdate, UpadacAnimatedEditText etAddress1, UpadacAnimatedEditText etAddress2,
      UpadacAnimatedEditText etCity, UpadacAnimatedEditText etEmail,
      UpadacAnimatedEditText etFirstName, UpadacAnimatedEditText etLastName,
      UpadacAnimatedEditText etPhone, UpadacAnimatedEditText etState, UpadacAnimatedEditText etZip,
      RelativeLayout rlParent, ScrollView svUpadacEditPaymentAddress, AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.etAddress1 = etAddress1;
    this.etAddress2 = etAddress2;
    this.etCity = etCity;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPhone = etPhone;
    this.etState = etState;
    this.etZip = etZip;
    this.rlParent = rlParent;
    this.svUpadacEditPaymentAddress = svUpadacEditPaymentAddress;
    this.tvTitle = tvTitle;
  }

  @Nullable
  public PaymentAsCheckPresenter getResourcesPresenter() {
    return resourcesPresenter;
  }

  /**
   * Null is allowed, as the annotation shows.
   */
  public abstract void setResourcesPresenter(@Nullable PaymentAsCheckPresenter resourcesPresenter);

  @Nullable
  public PrescriptionDetails getPatient() {
    return patient;
  }

  public abstract void setPatient(@Nullable PrescriptionDetails patient);

  /**
   * Goes through the two-argument overload with the default component, so the layout is inflated
   * with no parent and is not attached.
   */
  @NonNull
  public static EditPaymentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root lets LayoutInflater resolve the layout parameters of the new root view against
   * that parent; attachToRoot true also adds it there.
   */
  @NonNull
  public static EditPaymentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // 2131559153 is the layout resource id
  @Deprecated
  @NonNull
  public static EditPaymentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditPaymentAddressBinding>inflateInternal(inflater, 2131559153, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EditPaymentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same layout id as the overload above, with a null parent and attachToRoot false, so
    // the returned root is detached.
    return ViewDataBinding.<EditPaymentAddressBinding>inflateInternal(inflater, 2131559153, null, false, component);
  }

  /**
   * Use when the view tree was already inflated from this layout; it is wrapped using the default
   * component.
   */
  public static EditPaymentAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditPaymentAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call is keyed by this layout id, and its result is cast to this class.
    return (EditPaymentAddressBinding)bind(component, view, 2131559153);
  }
}
