/*
 * Holds final references to the views of a layout with a radio group, three radio options named
 * morning, afternoon and evening, a confirm button, two text views, a root RelativeLayout and a
 * ScrollView. Static inflate and bind factories create the binding or attach it to an existing
 * tree, and fill in the default data binding component when none is passed. No bindable variables
 * are declared, so the class does nothing beyond looking up views.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class HumiraAmbassadorTimeBinding extends ViewDataBinding {
    @NonNull
    public final AppButton btnHumiraAmbassadorConfirm;
    @NonNull
    public final AppTextView humiraAmbassadorSetupCall;
    @NonNull
    public final AppTextView humiraAmbassadorSetupHeader;
    @NonNull
    public final RadioGroup humiraRgOption;
    /**
     * The three AppRadioButton fields are stored apart from the RadioGroup, so code can check or
     * set one option directly.
     */
    @NonNull
    public final AppRadioButton optionAfternoon;
    @NonNull
    public final AppRadioButton optionEvening;
    @NonNull
    public final AppRadioButton optionMorning;
    @NonNull
    public final RelativeLayout rlParent;
    @NonNull
    public final ScrollView scrollView;

    protected HumiraAmbassadorTimeBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppButton btnHumiraAmbassadorConfirm,
            AppTextView humiraAmbassadorSetupCall, AppTextView humiraAmbassadorSetupHeader,
            RadioGroup humiraRgOption, AppRadioButton optionAfternoon, AppRadioButton optionEvening,
            AppRadioButton optionMorning, RelativeLayout rlParent, ScrollView scrollView) {
        // Passes the observable-field count through; the view references follow in the order the
        // parameters list them.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnHumiraAmbassadorConfirm = btnHumiraAmbassadorConfirm;
        this.humiraAmbassadorSetupCall = humiraAmbassadorSetupCall;
        this.humiraAmbassadorSetupHeader = humiraAmbassadorSetupHeader;
        this.humiraRgOption = humiraRgOption;
        this.optionAfternoon = optionAfternoon;
        this.optionEvening = optionEvening;
        this.optionMorning = optionMorning;
        this.rlParent = rlParent;
        this.scrollView = scrollView;
    }

    @NonNull
    public static HumiraAmbassadorTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot false, the caller must add the returned
        // root view to a parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HumiraAmbassadorTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent layout parameters are applied to the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HumiraAmbassadorTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable java.lang.Object component) {
        // Inflates the layout resource named in the call and returns the binding that the library
        // creates for it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_humira_ambassador_time, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HumiraAmbassadorTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable java.lang.Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_humira_ambassador_time, null, false, component);
    }

    public static HumiraAmbassadorTimeBinding bind(@NonNull View view) {
        // The view must be the root of an already inflated copy of that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HumiraAmbassadorTimeBinding bind(@NonNull View view,
            @Nullable java.lang.Object component) {
        // Asks the library for the binding of view under this layout id and casts it to this type.
        return (HumiraAmbassadorTimeBinding)bind(component, view, R.layout.fragment_humira_ambassador_time);
    }
}
