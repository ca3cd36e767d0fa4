/*
 * Gives typed references to a privacy opt-in screen: a next button, a marketing opt-in check box
 * with its label, several text views, a container layout and a MeasuredHeightWebView. It also
 * carries a nullable PrescriptionDetails variable, read here and written only by the subclass's
 * setPatientData. The static bind and inflate methods pass one layout integer to ViewDataBinding
 * and cast the returned binding to this type. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.risa.utils.MeasuredHeightWebView;

public abstract class PrivacyOptinBinding extends ViewDataBinding {
    /**
     * Null until setPatientData stores a value; getPatientData returns this same reference.
     */
    @Bindable
    protected PrescriptionDetails patientData;
    @NonNull
    public final AppButton btnPrivacyNext;

    @NonNull
    public final AppCheckBox cbMarketingOptin;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final AppTextView tvAlmostDone;

    @NonNull
    public final AppTextView tvLink;

    @NonNull
    public final AppTextView tvMarketingOptin;

    @NonNull
    public final AppTextView tvSkyNewsUpdates;

    @NonNull
    public final AppTextView tvSkyTerms;

    @NonNull
    public final MeasuredHeightWebView webView;

    /**
     * Each argument goes to the final field of the same name. Five of them are AppTextView, so
     * argument order alone keeps those fields on the right views.
     */
    protected PrivacyOptinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppButton btnPrivacyNext, AppCheckBox cbMarketingOptin, LinearLayout llContainer
        , AppTextView tvAlmostDone, AppTextView tvLink, AppTextView tvMarketingOptin
        , AppTextView tvSkyNewsUpdates, AppTextView tvSkyTerms, MeasuredHeightWebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPrivacyNext = btnPrivacyNext;
        this.cbMarketingOptin = cbMarketingOptin;
        this.llContainer = llContainer;
        this.tvAlmostDone = tvAlmostDone;
        this.tvLink = tvLink;
        this.tvMarketingOptin = tvMarketingOptin;
        this.tvSkyNewsUpdates = tvSkyNewsUpdates;
        this.tvSkyTerms = tvSkyTerms;
        this.webView = webView;
    }

    @Deprecated
    public static PrivacyOptinBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an already inflated hierarchy. The integer must match the one in
        // inflateInternal so both paths resolve the same binding class.
        return (PrivacyOptinBinding) ViewDataBinding.bind(component, view, 2131558984);
    }

    public static PrivacyOptinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PrivacyOptinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated root is added to root. When root is non-null,
        // it also supplies layout parameters.
        return (PrivacyOptinBinding) ViewDataBinding.inflateInternal(inflater, 2131558984, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PrivacyOptinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PrivacyOptinBinding) ViewDataBinding.inflateInternal(inflater, 2131558984, null, false, component);
    }

    @NonNull
    public static PrivacyOptinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component for callers that have none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrivacyOptinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Returns the binding..variable
     */
    @Nullable
    public PrescriptionDetails getPatientData() {
        // Returns null until a patient data object is set.
        return patientData;
    }
    /**
     * Sets the binding..variable
     *
     * @param patientData The variable
     */
    public abstract void setPatientData(@Nullable PrescriptionDetails patientData);

}
