/*
 * Holds typed, non-null references to the views of one layout, plus a bindable
 * PrescriptionDetails, and offers static bind and inflate entry points. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). The others pass their component to
 * ViewDataBinding.bind or inflateInternal with one fixed layout id and cast the result to this
 * type. A subclass supplies the views through the protected constructor and implements setData to
 * supply the data value.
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

public abstract class RegistrationAcknowledgeBinding extends ViewDataBinding {

    @NonNull
    public final AppButton btnAcknowledge;
    @NonNull
    public final AppCheckBox cbMarketingOptin;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final LinearLayout llMarketCheckBox;
    @NonNull
    public final AppTextView tvLink;
    @NonNull
    public final AppTextView tvMarketingOptin;
    @NonNull
    public final AppTextView tvRegistrationHeading;
    @NonNull
    public final AppTextView tvRegistrationUpdate;
    @NonNull
    public final MeasuredHeightWebView webView;
    /**
     * Bindable data value, null until a subclass stores one; getViewModel returns it as is.
     */
    @Bindable
    protected PrescriptionDetails viewModel;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged; the nine views are stored exactly as
     * passed, with no checks.
     */
    protected RegistrationAcknowledgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             AppButton btnAcknowledge, AppCheckBox cbMarketingOptin, LinearLayout llContainer, LinearLayout llMarketCheckBox, AppTextView tvLink, AppTextView tvMarketingOptin, AppTextView tvRegistrationHeading, AppTextView tvRegistrationUpdate, MeasuredHeightWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAcknowledge = btnAcknowledge;
        this.cbMarketingOptin = cbMarketingOptin;
        this.llContainer = llContainer;
        this.llMarketCheckBox = llMarketCheckBox;
        this.tvLink = tvLink;
        this.tvMarketingOptin = tvMarketingOptin;
        this.tvRegistrationHeading = tvRegistrationHeading;
        this.tvRegistrationUpdate = tvRegistrationUpdate;
        this.webView = webView;
    }

    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static RegistrationAcknowledgeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegistrationAcknowledgeBinding bind(@NonNull View view, @Nullable Object component) {
        // Both bind overloads end here, with the same layout id the inflate overloads use.
        return (RegistrationAcknowledgeBinding) bind(component, view, 2131558586);
    }

    /**
     * Goes through the component overload, which inflates with no parent and attachToRoot false.
     */
    @NonNull
    public static RegistrationAcknowledgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, LayoutInflater uses root only for layout parameters and the caller
     * must add the view.
     */
    @NonNull
    public static RegistrationAcknowledgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RegistrationAcknowledgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RegistrationAcknowledgeBinding) inflateInternal(inflater, 2131558586, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RegistrationAcknowledgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RegistrationAcknowledgeBinding) inflateInternal(inflater, 2131558586, null, false, component);
    }

    /**
     * Implemented by a subclass; getViewModel reads the viewModel field, so a value passed here
     * shows there only if the subclass stores it in that field.
     */
    public abstract void setData(@Nullable PrescriptionDetails viewModel);

    @Nullable
    public PrescriptionDetails getViewModel() {
        return viewModel;
    }
}
