/*
 * Exposes the views of an address-editing form as final fields: nine ValidatedEditText inputs, an
 * update button, a title, and the scroll and parent containers. It also declares two bindable
 * variables, a RebatePaymentCheckPresenter and a PrescriptionDetails. Callers get an instance
 * through inflate or bind, each of which passes one fixed layout id to ViewDataBinding and casts
 * the returned binding to this abstract type. The getters only read the protected fields, and
 * writing them is left to the abstract setters that a concrete subclass supplies.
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

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.presenter.resources.RebatePaymentCheckPresenter;

public abstract class EditPaymentAddressBinding3 extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final AppButton updateButton;

  @NonNull
  public final ValidatedEditText address1Field;

  @NonNull
  public final ValidatedEditText address2Field;

  @NonNull
  public final ValidatedEditText cityField;

  @NonNull
  public final ValidatedEditText emailField;

  @NonNull
  public final ValidatedEditText firstNameField;

  @NonNull
  public final ValidatedEditText lastNameField;

  @NonNull
  public final ValidatedEditText phoneField;

  @NonNull
  public final ValidatedEditText stateField;

  @NonNull
  public final ValidatedEditText zipField;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView titleText;

  @Bindable
  protected RebatePaymentCheckPresenter resources;

  @Bindable
  protected PrescriptionDetails patientData;

  /**
   * Views arrive as parameters with btn, et, rl, sv and tv prefixes and are stored under shorter
   * field names. Nine of them share the ValidatedEditText type, so swapping two of those arguments
   * would still compile and silently point a field at the wrong input.
   */
  protected EditPaymentAddressBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnUpdate, ValidatedEditText etAddress1, ValidatedEditText etAddress2,
      ValidatedEditText etCity, ValidatedEditText etEmail, ValidatedEditText etFirstName,
      ValidatedEditText etLastName, ValidatedEditText etPhone, ValidatedEditText etState,
      ValidatedEditText etZip, RelativeLayout rlParent, ScrollView svEditPaymentAddress,
      AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.updateButton = btnUpdate;
    this.address1Field = etAddress1;
    this.address2Field = etAddress2;
    this.cityField = etCity;
    this.emailField = etEmail;
    this.firstNameField = etFirstName;
    this.lastNameField = etLastName;
    this.phoneField = etPhone;
    this.stateField = etState;
    this.zipField = etZip;
    this.parentLayout = rlParent;
    this.scrollView = svEditPaymentAddress;
    this.titleText = tvTitle;
  }

  @Nullable
  public RebatePaymentCheckPresenter getResources() {
    return resources;
  }

  /**
   * Because the setter is abstract, what happens after a new presenter arrives depends entirely on
   * the concrete subclass. Null is accepted.
   */
  public abstract void setResources(@Nullable RebatePaymentCheckPresenter resources);

  @Nullable
  public PrescriptionDetails getPatientData() {
    return patientData;
  }

  public abstract void setPatientData(@Nullable PrescriptionDetails patientData);

  @NonNull
  public static EditPaymentAddressBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditPaymentAddressBinding3 inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditPaymentAddressBinding3 inflateWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A ClassCastException is thrown here if the binding that inflateInternal returns for this
    // layout id is not an EditPaymentAddressBinding3.
    return (EditPaymentAddressBinding3)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558963, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EditPaymentAddressBinding3 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (EditPaymentAddressBinding3)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558963, null, false, component);
  }

  public static EditPaymentAddressBinding3 bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditPaymentAddressBinding3 bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (EditPaymentAddressBinding3)androidx.databinding.ViewDataBinding.bind(component, view, 2131558963);
  }
}
