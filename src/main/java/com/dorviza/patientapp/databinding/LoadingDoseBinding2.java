/*
 * Declares the view fields for one layout and the static ways to obtain a binding for it, leaving
 * the binding logic to a concrete subclass. Each inflate overload without a component falls
 * through to one that takes DataBindingUtil's default component, and all of them end in
 * inflateInternal with the same layout constant. The bind method likewise funnels into the
 * superclass bind with that constant and casts the result. The constructor only stores the views
 * the subclass passes, in parameter order, after handing the root and local field count to
 * ViewDataBinding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.LoadingDoseView;
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class LoadingDoseBinding2 extends ViewDataBinding {

    @NonNull
    public final AppButton btnNext;

    @NonNull
    public final ValidatedEditText etConvenientTime;

    @NonNull
    public final ValidatedEditText etLastDose;

    @NonNull
    public final ValidatedEditText etNextDose;

    @NonNull
    public final LinearLayout frequencyListRoot;

    /**
     * Typed only as View, so callers must cast it to use anything beyond the View API.
     */
    @NonNull
    public final View layoutSteps;

    @NonNull
    public final LinearLayout llLoadingDose;

    @NonNull
    public final RadioGroup loadingDoseGroup;

    @NonNull
    public final LoadingDoseView loadingDoseView;

    @NonNull
    public final AppRadioButton radioNo;

    @NonNull
    public final AppRadioButton radioYes;

    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final ScrollView svDosageInfo;

    @NonNull
    public final AppTextView tvFrequencyInfo;

    @NonNull
    public final AppTextView tvInfo;

    @NonNull
    public final AppTextView tvLoadingDoseInfo;

    @NonNull
    public final AppTextView tvMaintenanceDose;

    @NonNull
    public final AppTextView tvSetupLoadingDose;

    @NonNull
    public final AppTextView tvStartingDose;

    @NonNull
    public final AppTextView tvTimeInfo;

    /**
     * Arguments must come in exactly this order. A subclass that swaps two of the same type, such
     * as the three ValidatedEditText fields or the eight AppTextView fields, compiles but binds
     * the wrong views.
     */
    protected LoadingDoseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            AppButton btnNext, ValidatedEditText etConvenientTime, ValidatedEditText etLastDose,
            ValidatedEditText etNextDose, LinearLayout frequencyListRoot, View layoutSteps,
            LinearLayout llLoadingDose, RadioGroup loadingDoseGroup, LoadingDoseView loadingDoseView,
            AppRadioButton radioNo, AppRadioButton radioYes, RelativeLayout rlParent,
            ScrollView svDosageInfo, AppTextView tvFrequencyInfo, AppTextView tvInfo,
            AppTextView tvLoadingDoseInfo, AppTextView tvMaintenanceDose,
            AppTextView tvSetupLoadingDose, AppTextView tvStartingDose, AppTextView tvTimeInfo) {
        // The super call must come first; it records the root and the number of observed fields
        // before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.etConvenientTime = etConvenientTime;
        this.etLastDose = etLastDose;
        this.etNextDose = etNextDose;
        this.frequencyListRoot = frequencyListRoot;
        this.layoutSteps = layoutSteps;
        this.llLoadingDose = llLoadingDose;
        this.loadingDoseGroup = loadingDoseGroup;
        this.loadingDoseView = loadingDoseView;
        this.radioNo = radioNo;
        this.radioYes = radioYes;
        this.rlParent = rlParent;
        this.svDosageInfo = svDosageInfo;
        this.tvFrequencyInfo = tvFrequencyInfo;
        this.tvInfo = tvInfo;
        this.tvLoadingDoseInfo = tvLoadingDoseInfo;
        this.tvMaintenanceDose = tvMaintenanceDose;
        this.tvSetupLoadingDose = tvSetupLoadingDose;
        this.tvStartingDose = tvStartingDose;
        this.tvTimeInfo = tvTimeInfo;
    }

    @NonNull
    public static LoadingDoseBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the (inflater, Object) overload below, which inflates with no parent and
        // does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingDoseBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root; with false, root is used only for
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoadingDoseBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object _bindingComponent) {
        // The same layout constant appears in every inflate path and in bind, so a change to the
        // layout must be made in each of them.
        return ViewDataBinding.<LoadingDoseBinding2>inflateInternal(inflater, 2131558549, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static LoadingDoseBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // A null parent and no attach give a detached tree with no layout params taken from a
        // parent.
        return ViewDataBinding.<LoadingDoseBinding2>inflateInternal(inflater, 2131558549, null, false, _bindingComponent);
    }

    public static LoadingDoseBinding2 bind(@NonNull View view) {
        // Supplies the default component so callers need not pass one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadingDoseBinding2 bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast relies on the binding returned for this layout constant being a
        // LoadingDoseBinding2 subclass.
        return (LoadingDoseBinding2)bind(_bindingComponent, view, 2131558549);
    }
}
