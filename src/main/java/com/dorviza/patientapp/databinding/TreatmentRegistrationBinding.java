/*
 * Declares the views of one layout as public final fields, along with two bindable variables, a
 * RegistrationPresenter and PrescriptionDetails. Subclasses pass the 29 views through the
 * protected constructor and must implement the two abstract setters. The getters only return the
 * stored fields. The static inflate overloads all reach inflateInternal with one layout resource
 * id, and the bind overloads reach ViewDataBinding.bind with that same id. Overloads that take no
 * component pass DataBindingUtil's default component, which is null if none has been set.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.presenter.registration.RegistrationPresenter;
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class TreatmentRegistrationBinding extends ViewDataBinding {
    @NonNull
    public final AppButton btnRegister;

    @NonNull
    public final ValidatedEditText edStartInfo;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final AppTextView headerTxt;

    @NonNull
    public final View lineView;

    @NonNull
    public final View lineView2;

    @NonNull
    public final View lineViewBottom;

    @NonNull
    public final View lineViewBottom2;

    @NonNull
    public final LinearLayout llTreatmentBegin;

    @NonNull
    public final LinearLayout multipleIndicationRoot;

    @NonNull
    public final AppRadioButton patientNo;

    @NonNull
    public final AppRadioButton patientYes;

    @NonNull
    public final AppRadioButton radioNo;

    @NonNull
    public final AppRadioButton radioYes;

    @NonNull
    public final RadioGroup rgCareGiver;

    @NonNull
    public final RelativeLayout rlCareGiverSelection;

    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final RelativeLayout rlSecondaryCondition;

    @NonNull
    public final RecyclerView rvPrimary;

    @NonNull
    public final RecyclerView rvSecondary;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final RadioGroup secondaryConditionGroup;

    @NonNull
    public final AppTextView textDiagnosisSecondarySelectionError;

    @NonNull
    public final AppTextView textDiagnosisSelectionError;

    @NonNull
    public final RelativeLayout treatmentHeader;

    @NonNull
    public final RelativeLayout treatmentSecondaryHeader;

    @NonNull
    public final AppTextView tvAdditionalConditionInfo;

    @NonNull
    public final AppTextView tvTitleSelectSecondary;

    @NonNull
    public final AppTextView tvTreatInfo;

    @Bindable
    protected RegistrationPresenter presenter;

    /**
     * Same pattern as presenter: a subclass's setPatientData writes this field, and it is null
     * before then.
     */
    @Bindable
    protected PrescriptionDetails patientData;

    /**
     * The views arrive in a fixed order that subclasses must follow. Each parameter is stored in
     * the field of the same name, so renaming a field means updating both the parameter list and
     * the assignments.
     */
    protected TreatmentRegistrationBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppButton btnRegister, ValidatedEditText edStartInfo,
            RelativeLayout header, AppTextView headerTxt, View lineView, View lineView2,
            View lineViewBottom, View lineViewBottom2, LinearLayout llTreatmentBegin,
            LinearLayout multipleIndicationRoot, AppRadioButton patientNo, AppRadioButton patientYes,
            AppRadioButton radioNo, AppRadioButton radioYes, RadioGroup rgCareGiver,
            RelativeLayout rlCareGiverSelection, RelativeLayout rlParent,
            RelativeLayout rlSecondaryCondition, RecyclerView rvPrimary, RecyclerView rvSecondary,
            ScrollView scrollView, RadioGroup secondaryConditionGroup,
            AppTextView textDiagnosisSecondarySelectionError,
            AppTextView textDiagnosisSelectionError, RelativeLayout treatmentHeader,
            RelativeLayout treatmentSecondaryHeader, AppTextView tvAdditionalConditionInfo,
            AppTextView tvTitleSelectSecondary, AppTextView tvTreatInfo) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks;
        // this class itself registers none.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRegister = btnRegister;
        this.edStartInfo = edStartInfo;
        this.header = header;
        this.headerTxt = headerTxt;
        this.lineView = lineView;
        this.lineView2 = lineView2;
        this.lineViewBottom = lineViewBottom;
        this.lineViewBottom2 = lineViewBottom2;
        this.llTreatmentBegin = llTreatmentBegin;
        this.multipleIndicationRoot = multipleIndicationRoot;
        this.patientNo = patientNo;
        this.patientYes = patientYes;
        this.radioNo = radioNo;
        this.radioYes = radioYes;
        this.rgCareGiver = rgCareGiver;
        this.rlCareGiverSelection = rlCareGiverSelection;
        this.rlParent = rlParent;
        this.rlSecondaryCondition = rlSecondaryCondition;
        this.rvPrimary = rvPrimary;
        this.rvSecondary = rvSecondary;
        this.scrollView = scrollView;
        this.secondaryConditionGroup = secondaryConditionGroup;
        this.textDiagnosisSecondarySelectionError = textDiagnosisSecondarySelectionError;
        this.textDiagnosisSelectionError = textDiagnosisSelectionError;
        this.treatmentHeader = treatmentHeader;
        this.treatmentSecondaryHeader = treatmentSecondaryHeader;
        this.tvAdditionalConditionInfo = tvAdditionalConditionInfo;
        this.tvTitleSelectSecondary = tvTitleSelectSecondary;
        this.tvTreatInfo = tvTreatInfo;
    }

    @NonNull
    public static TreatmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        // Chains to the two-argument overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TreatmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TreatmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root. The binding's root view
        // is then obtained by the library from the attached children.
        return ViewDataBinding.<TreatmentRegistrationBinding>inflateInternal(inflater, 2131558590, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static TreatmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, LayoutInflater does not apply the root element's layout parameters,
        // and the caller must attach the view.
        return ViewDataBinding.<TreatmentRegistrationBinding>inflateInternal(inflater, 2131558590, null, false, component);
    }

    public static TreatmentRegistrationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TreatmentRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from the same layout id that the inflate
        // overloads use.
        return (TreatmentRegistrationBinding)bind(component, view, 2131558590);
    }

    /**
     * Each subclass implements this and stores the value in the protected presenter field, so that
     * getPresenter returns it.
     */
    public abstract void setPresenter(@Nullable RegistrationPresenter presenter);

    @Nullable
    public RegistrationPresenter getPresenter() {
        // Returns whatever the last setPresenter stored, or null if it was never called.
        return presenter;
    }

    /**
     * Implemented by subclasses to store the value in patientData, which getPatientData reads
     * back.
     */
    public abstract void setPatientData(@Nullable PrescriptionDetails patientData);

    @Nullable
    public PrescriptionDetails getPatientData() {
        return patientData;
    }
}
