/*
 * Declares typed view fields and two bindable variables for a layout with a register button, a
 * RecyclerView, a ScrollView and several text views. The variables are a ProductSelectionPresenter
 * stored in handlers and a PrescriptionDetails stored in patient. The constructor stores sixteen
 * views passed in by position, and the getters return whatever the abstract setters last stored.
 * The static inflate and bind overloads all reach ViewDataBinding with one layout id. Subclasses
 * decide what setting a variable triggers; DiagnosisTreatmentBindingImpl registers handlers and
 * routes the register button's click to it.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.upadac.presenter.registration.ProductSelectionPresenter;

public abstract class DiagnosisTreatmentBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AppButton registerButton;

    @NonNull
    public final AppTextView headerText;

    @NonNull
    public final View lineView;

    @NonNull
    public final View lineViewBottom;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final RelativeLayout parentLayout;

    @NonNull
    public final RelativeLayout treatInfoLayout;

    @NonNull
    public final RecyclerView primaryList;

    @NonNull
    public final ScrollView cardScrollView;

    @NonNull
    public final AppTextView diagnosisSelectionError;

    @NonNull
    public final AppTextView jpsaText;

    @NonNull
    public final AppTextView notWellControlledDisclaimer;

    @NonNull
    public final AppTextView nrAxSpaText;

    @NonNull
    public final AppTextView pjiaText;

    @NonNull
    public final AppTextView tnfBlockerDisclaimer;

    @NonNull
    public final AppTextView treatInfoText;

    /**
     * Read back by getHandlers. The subclass's onClick2 reads it at click time, so while it is
     * null a click does nothing.
     */
    @androidx.databinding.Bindable
    protected ProductSelectionPresenter handlers;

    /**
     * Stays null until setPatient is called; getPatient then returns the last value set.
     */
    @androidx.databinding.Bindable
    protected PrescriptionDetails patient;

    /**
     * The sixteen views arrive in a fixed order, and the last seven parameters are all
     * AppTextView. A subclass that passes them in the wrong order still compiles but puts text
     * views in the wrong fields.
     */
    protected DiagnosisTreatmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppButton btnRegister, AppTextView headerTxt, View lineView, View lineViewBottom, LinearLayout rlButton, RelativeLayout rlParent, RelativeLayout rlTreatInfo, RecyclerView rvPrimary, ScrollView svCard, AppTextView textDiagnosisSelectionError, AppTextView tvJpsa, AppTextView tvNotWellControlledDisclaimer, AppTextView tvNrAxSpa, AppTextView tvPjia, AppTextView tvTnfBlockerDisclaimer, AppTextView tvTreatInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.registerButton = btnRegister;
        this.headerText = headerTxt;
        this.lineView = lineView;
        this.lineViewBottom = lineViewBottom;
        this.buttonLayout = rlButton;
        this.parentLayout = rlParent;
        this.treatInfoLayout = rlTreatInfo;
        this.primaryList = rvPrimary;
        this.cardScrollView = svCard;
        this.diagnosisSelectionError = textDiagnosisSelectionError;
        this.jpsaText = tvJpsa;
        this.notWellControlledDisclaimer = tvNotWellControlledDisclaimer;
        this.nrAxSpaText = tvNrAxSpa;
        this.pjiaText = tvPjia;
        this.tnfBlockerDisclaimer = tvTnfBlockerDisclaimer;
        this.treatInfoText = tvTreatInfo;
    }

    @Nullable
    public ProductSelectionPresenter getHandlers() {
        return this.handlers;
    }

    @Nullable
    public PrescriptionDetails getPatient() {
        return this.patient;
    }

    /**
     * Implementations store the value in handlers. DiagnosisTreatmentBindingImpl also registers it
     * as local field 0, marks it dirty and requests a rebind.
     */
    public abstract void setHandlers(@Nullable ProductSelectionPresenter productSelectionPresenter);

    /**
     * Implementations store the value that getPatient returns.
     */
    public abstract void setPatient(@Nullable PrescriptionDetails prescriptionDetails);

    @NonNull
    public static DiagnosisTreatmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DiagnosisTreatmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DiagnosisTreatmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The same layout id constant is used by every inflate and bind call in this class, so the
        // constants must change together.
        return (DiagnosisTreatmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558557, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DiagnosisTreatmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false return the inflated view without attaching it.
        return (DiagnosisTreatmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558557, null, false, component);
    }

    public static DiagnosisTreatmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiagnosisTreatmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (DiagnosisTreatmentBinding) androidx.databinding.ViewDataBinding.bind(component, view, 2131558557);
    }
}
