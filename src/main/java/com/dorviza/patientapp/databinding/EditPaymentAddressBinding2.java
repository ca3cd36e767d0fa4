/*
 * Abstract typed binding for a payment-address editing screen: thirteen final view fields are
 * filled once by the constructor and never reassigned. These are one button, nine validated text
 * inputs, a container, a scroll view and a title. Two bindable variables, a handler object and a
 * prescription-details record, are set through abstract setters that the concrete subclass
 * implements, and plain getters read them back. Static inflate and bind factories create or attach
 * the binding; the overloads without a component argument supply DataBindingUtil's default
 * component and delegate to the deprecated ones, which name the layout resource.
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

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.presenter.prescriptionrebate.EditPaymentAddressHandlers;
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class EditPaymentAddressBinding2 extends ViewDataBinding {

  @NonNull
  public final AppButton btnUpdate;

  @NonNull
  public final ValidatedEditText etAddress1;

  @NonNull
  public final ValidatedEditText etAddress2;

  @NonNull
  public final ValidatedEditText etCity;

  @NonNull
  public final ValidatedEditText etEmail;

  @NonNull
  public final ValidatedEditText etFirstName;

  @NonNull
  public final ValidatedEditText etLastName;

  @NonNull
  public final ValidatedEditText etPhone;

  @NonNull
  public final ValidatedEditText etState;

  @NonNull
  public final ValidatedEditText etZip;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final ScrollView svEditPaymentAddress;

  @NonNull
  public final AppTextView tvTitle;

  @Bindable
  protected EditPaymentAddressHandlers rebatePresenter;

  @Bindable
  protected PrescriptionDetails patientData;

  /**
   * Each view argument is stored as given, so the subclass that maps the layout must pass them in
   * this parameter order; nine share the ValidatedEditText type, and a swapped pair would still
   * compile.
   */
  protected EditPaymentAddressBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, AppButton btnUpdate, ValidatedEditText etAddress1,
      ValidatedEditText etAddress2, ValidatedEditText etCity, ValidatedEditText etEmail,
      ValidatedEditText etFirstName, ValidatedEditText etLastName, ValidatedEditText etPhone,
      ValidatedEditText etState, ValidatedEditText etZip, RelativeLayout rlParent,
      ScrollView svEditPaymentAddress, AppTextView tvTitle) {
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
    this.svEditPaymentAddress = svEditPaymentAddress;
    this.tvTitle = tvTitle;
  }

  /**
   * No refresh logic lives here; the subclass implementation decides whether setting the handlers
   * marks the binding dirty.
   */
  public abstract void setRebatePresenter(
      @Nullable EditPaymentAddressHandlers rebatePresenter);

  @Nullable
  public EditPaymentAddressHandlers getRebatePresenter() {
    return rebatePresenter;
  }

  /**
   * getPatientData returns only the last value the subclass stored, or null before any assignment.
   */
  public abstract void setPatientData(@Nullable PrescriptionDetails patientData);

  @Nullable
  public PrescriptionDetails getPatientData() {
    return patientData;
  }

  @NonNull
  public static EditPaymentAddressBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(
        inflater,
        root,
        attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditPaymentAddressBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditPaymentAddressBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under the given parent; when attachToRoot is true the inflated view is
    // added to root, otherwise root only supplies layout parameters.
    return (EditPaymentAddressBinding2)ViewDataBinding.inflateInternal(
        inflater,
        R.layout.fragment_edit_payment_address,
        root,
        attachToRoot,
        component);
  }

  @NonNull
  @Deprecated
  public static EditPaymentAddressBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the returned root gets no layout parameters from a
    // container.
    return (EditPaymentAddressBinding2)ViewDataBinding.inflateInternal(
        inflater,
        R.layout.fragment_edit_payment_address,
        null,
        false,
        component);
  }

  public static EditPaymentAddressBinding2 bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditPaymentAddressBinding2 bind(@NonNull View root, @Nullable Object component) {
    // Wraps an existing view from this layout rather than inflating; the cast requires the layout
    // to map to this binding type.
    return (EditPaymentAddressBinding2)ViewDataBinding.bind(component, root, R.layout.fragment_edit_payment_address);
  }
}
