/*
 * Exposes the views of a consent and text-message preference form: a next button, a consent check
 * box, a yes/no radio group, a mobile number field, several info and term texts, two error texts
 * and the containers around them. Two bindable values, a TextMessagePreferencePresenter and a
 * PrescriptionDetails, are read through getters and set only through abstract setters that a
 * concrete subclass implements. Instances come from the inflate or bind factories, which all use
 * one fixed layout id; the view fields are final and assigned once in the constructor. The two
 * bindable fields start null and hold only what the setters store.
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

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;
import com.dorviza.upadac.presenter.registration.TextMessagePreferencePresenter;

/**
 * Abstract because both setters lack bodies here; only a subclass can be created.
 */
public abstract class TelviMexConsentBinding extends ViewDataBinding {
    @NonNull
    public final AppButton nextButton;
    @NonNull
    public final AppCheckBox smsOptTreatmentCheckBox;
    @NonNull
    public final AppTextView treatmentSupportText;
    @NonNull
    public final AppTextView treatmentDescriptionText;
    @NonNull
    public final UpadacAnimatedEditText mobileNumberEdit;
    @NonNull
    public final LinearLayout smsOptRadioLayout;
    @NonNull
    public final AppRadioButton noRadioButton;
    @NonNull
    public final AppRadioButton yesRadioButton;
    @NonNull
    public final RadioGroup smsOptRadioGroup;
    @NonNull
    public final RelativeLayout consentTrueLayout;
    @NonNull
    public final ScrollView contentScrollView;
    @NonNull
    public final RelativeLayout smsOptTreatmentContainer;
    /**
     * smsOptErrorText and smsOptErrorTextView are two different views, taken from textSmsOptError
     * and textViewSmsOptError; code that shows or hides an error must pick the right one.
     */
    @NonNull
    public final AppTextView smsOptErrorText;
    @NonNull
    public final AppTextView smsOptErrorTextView;
    @NonNull
    public final AppTextView consentInfoText;
    @NonNull
    public final AppTextView infoOneText;
    @NonNull
    public final AppTextView infoThreeText;
    @NonNull
    public final AppTextView preferenceText;
    @NonNull
    public final AppTextView termsText;
    @NonNull
    public final AppTextView viewFullTermsText;
    /**
     * Null until setRegistrationPresenter stores a value in the subclass; getRegistrationPresenter
     * returns whatever is stored.
     */
    @Bindable
    protected TextMessagePreferencePresenter registrationPresenter;
    /**
     * Null until setPatientData stores a value; the getter does no lookup of its own.
     */
    @Bindable
    protected PrescriptionDetails patientData;

    /**
     * Takes 20 views, of which ten are AppTextViews, two AppRadioButtons and two RelativeLayouts;
     * passing two of a type in swapped order compiles but wires the wrong view.
     */
    protected TelviMexConsentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppButton btnNext,
                                     AppCheckBox chkSmsOptTreatmntConsent, AppTextView compTrmntSupp, AppTextView compTrtmntDesc,
                                     UpadacAnimatedEditText etMobileNumber, LinearLayout llRadioSmsOpt, AppRadioButton radioNo,
                                     AppRadioButton radioYes, RadioGroup rgSmsOpt, RelativeLayout rlConsentTrue,
                                     ScrollView scrollView, RelativeLayout smsOptTreatmentLayout,
                                     AppTextView textSmsOptError, AppTextView textViewSmsOptError, AppTextView tvConsentInfo4,
                                     AppTextView tvInfo1, AppTextView tvInfo3, AppTextView tvPref, AppTextView tvTerms,
                                     AppTextView tvViewFullTerms) {
        // Has to run before any final field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = btnNext;
        this.smsOptTreatmentCheckBox = chkSmsOptTreatmntConsent;
        this.treatmentSupportText = compTrmntSupp;
        this.treatmentDescriptionText = compTrtmntDesc;
        this.mobileNumberEdit = etMobileNumber;
        this.smsOptRadioLayout = llRadioSmsOpt;
        // The constructor takes radioNo before radioYes, so the no button comes first in both the
        // parameters and these assignments.
        this.noRadioButton = radioNo;
        this.yesRadioButton = radioYes;
        this.smsOptRadioGroup = rgSmsOpt;
        this.consentTrueLayout = rlConsentTrue;
        this.contentScrollView = scrollView;
        this.smsOptTreatmentContainer = smsOptTreatmentLayout;
        this.smsOptErrorText = textSmsOptError;
        this.smsOptErrorTextView = textViewSmsOptError;
        this.consentInfoText = tvConsentInfo4;
        this.infoOneText = tvInfo1;
        this.infoThreeText = tvInfo3;
        this.preferenceText = tvPref;
        this.termsText = tvTerms;
        this.viewFullTermsText = tvViewFullTerms;
    }

    @NonNull
    public static TelviMexConsentBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards the default component from DataBindingUtil, possibly null, to the deprecated
        // two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelviMexConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        // With attachToRoot true the form is added to root; with false root only provides layout
        // parameters, and a null root leaves it detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TelviMexConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable Object component) {
        // Same layout id as the other inflate overload and both bind overloads; keeping it equal
        // across all four is what makes the casts hold.
        return ViewDataBinding.<TelviMexConsentBinding>inflateInternal(inflater, 2131558626,
                root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static TelviMexConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TelviMexConsentBinding>inflateInternal(inflater, 2131558626,
                null, false, component);
    }

    public static TelviMexConsentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TelviMexConsentBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result, so the view must have been inflated from this class's layout id.
        return (TelviMexConsentBinding)bind(component, view, 2131558626);
    }

    @Nullable
    public TextMessagePreferencePresenter getRegistrationPresenter() {
        // Returns the presenter last stored by the setter, or null if none has been stored.
        return registrationPresenter;
    }

    /**
     * Implementations are expected to assign registrationPresenter so that the getter reflects the
     * new value.
     */
    public abstract void setRegistrationPresenter(@Nullable TextMessagePreferencePresenter registrationPresenter);

    @Nullable
    public PrescriptionDetails getPatientData() {
        // Returns the stored PrescriptionDetails, or null before setPatientData has run.
        return patientData;
    }

    /**
     * Abstract like setRegistrationPresenter; the subclass decides how the stored value reaches
     * the views.
     */
    public abstract void setPatientData(@Nullable PrescriptionDetails patientData);
}
