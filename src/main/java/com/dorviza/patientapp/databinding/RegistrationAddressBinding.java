/*
 * Declares typed references to the twenty-one views of a form layout with animated edit fields,
 * two spinners, a gender RadioGroup and several text views. It also declares two bindable
 * variables: a RegistrationPresenter stored in addressHandlers and a PrescriptionDetails stored in
 * patient. The constructor stores the views passed in by position, and the getters return what the
 * abstract setters last stored. The static factories inflate the layout or attach to an existing
 * view through ViewDataBinding with one layout id. What setting a variable triggers, such as
 * listener wiring or rebinds, is left to subclasses.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;
import com.dorviza.upadac.presenter.registration.RegistrationPresenter;

public abstract class RegistrationAddressBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AppButton saveButton;

    @NonNull
    public final UpadacAnimatedEditText address1Edit;

    @NonNull
    public final UpadacAnimatedEditText address2Edit;

    @NonNull
    public final UpadacAnimatedEditText cityEdit;

    @NonNull
    public final UpadacAnimatedEditText dobEdit;

    @NonNull
    public final UpadacAnimatedEditText genderIdentityEdit;

    @NonNull
    public final Spinner genderSpinner;

    @NonNull
    public final UpadacAnimatedEditText stateEdit;

    @NonNull
    public final Spinner stateSpinner;

    @NonNull
    public final UpadacAnimatedEditText zipEdit;

    @NonNull
    public final RadioGroup genderGroup;

    @NonNull
    public final LinearLayout genderLayout;

    @NonNull
    public final LinearLayout genderIdentityLayout;

    @NonNull
    public final LinearLayoutCompat toolTipLayout;

    @NonNull
    public final AppRadioButton femaleRadio;

    @NonNull
    public final AppRadioButton maleRadio;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AppTextView genderErrorText;

    @NonNull
    public final AppTextView genderToolTipText;

    @NonNull
    public final AppTextView registrationInfoText;

    @NonNull
    public final AppTextView registrationInfoText2;

    /**
     * Null until setAddressHandlers runs; getAddressHandlers returns it unchanged.
     */
    @androidx.databinding.Bindable
    protected RegistrationPresenter addressHandlers;

    /**
     * Null until setPatient runs; getPatient returns whatever was stored last.
     */
    @androidx.databinding.Bindable
    protected PrescriptionDetails patient;

    /**
     * The twenty-one views arrive in a fixed order, and several runs of parameters share a type.
     * These are the five UpadacAnimatedEditText fields after the button, the two LinearLayouts,
     * the two radio buttons and the final four AppTextViews. A swapped argument in any of these
     * runs still compiles but stores a view in the wrong field.
     */
    protected RegistrationAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, AppButton btnSaveAndContinue, UpadacAnimatedEditText etAddress1, UpadacAnimatedEditText etAddress2, UpadacAnimatedEditText etCity, UpadacAnimatedEditText etDob, UpadacAnimatedEditText etGenderIdentity, Spinner etGenderSpinner, UpadacAnimatedEditText etState, Spinner etStateSpinner, UpadacAnimatedEditText etZip, RadioGroup genderGroup, LinearLayout llGender, LinearLayout llGenderIdentity, LinearLayoutCompat llToolTip, AppRadioButton radioFemale, AppRadioButton radioMale, ScrollView scrollView, AppTextView textGenderError, AppTextView tvGenderToolTip, AppTextView tvRegistrationInfo, AppTextView tvRegistrationInfo2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = btnSaveAndContinue;
        this.address1Edit = etAddress1;
        this.address2Edit = etAddress2;
        this.cityEdit = etCity;
        this.dobEdit = etDob;
        this.genderIdentityEdit = etGenderIdentity;
        this.genderSpinner = etGenderSpinner;
        this.stateEdit = etState;
        this.stateSpinner = etStateSpinner;
        this.zipEdit = etZip;
        this.genderGroup = genderGroup;
        this.genderLayout = llGender;
        this.genderIdentityLayout = llGenderIdentity;
        this.toolTipLayout = llToolTip;
        this.femaleRadio = radioFemale;
        this.maleRadio = radioMale;
        this.scrollView = scrollView;
        this.genderErrorText = textGenderError;
        this.genderToolTipText = tvGenderToolTip;
        this.registrationInfoText = tvRegistrationInfo;
        this.registrationInfoText2 = tvRegistrationInfo2;
    }

    @Nullable
    public RegistrationPresenter getAddressHandlers() {
        return this.addressHandlers;
    }

    @Nullable
    public PrescriptionDetails getPatient() {
        return this.patient;
    }

    /**
     * Subclasses store the presenter in addressHandlers and decide whether it is observed or
     * triggers a rebind.
     */
    public abstract void setAddressHandlers(@Nullable RegistrationPresenter registrationPresenter);

    /**
     * Subclasses store the value that getPatient returns.
     */
    public abstract void setPatient(@Nullable PrescriptionDetails prescriptionDetails);

    @NonNull
    public static RegistrationAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil and passes no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegistrationAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RegistrationAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The same layout id constant is used by every inflate and bind call in this class, so
        // changing one alone breaks the others.
        return (RegistrationAddressBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131559171, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RegistrationAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false return the form view without attaching it.
        return (RegistrationAddressBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131559171, null, false, component);
    }

    public static RegistrationAddressBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegistrationAddressBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to an already inflated view of this layout instead of inflating a new one.
        return (RegistrationAddressBinding) androidx.databinding.ViewDataBinding.bind(component, view, 2131559171);
    }
}
