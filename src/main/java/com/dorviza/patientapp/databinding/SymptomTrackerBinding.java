/*
 * Gives typed access to a scrolling layout with four plain View dividers, six LinearLayout
 * containers and a date AppTextView. The constructor hands the views in once, and the final fields
 * never change after that. Creation goes through the static inflate and bind methods, which call
 * ViewDataBinding with one layout id and use DataBindingUtil's default component unless one is
 * supplied.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class SymptomTrackerBinding extends ViewDataBinding {

    /**
     * Typed only as View, so view-subclass methods need a cast.
     */
    @NonNull
    public final View dividerInfusion;

    @NonNull
    public final View dividerInjection;

    @NonNull
    public final View dividerNotes;

    @NonNull
    public final View dividerSymptom;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llInfusionContainer;

    @NonNull
    public final LinearLayout llInjectionContainer;

    @NonNull
    public final LinearLayout llJointSymptomContainer;

    @NonNull
    public final LinearLayout llNotesContainer;

    @NonNull
    public final LinearLayout llSkinSymptomContainer;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AppTextView tvDate;

    /**
     * Twelve views arrive in this fixed order. Several share a type (four Views, then six
     * LinearLayouts), so a subclass that swaps two of them still compiles but stores the wrong
     * view.
     */
    protected SymptomTrackerBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerInfusion, View dividerInjection, View dividerNotes, View dividerSymptom, LinearLayout llContainer, LinearLayout llInfusionContainer, LinearLayout llInjectionContainer, LinearLayout llJointSymptomContainer, LinearLayout llNotesContainer, LinearLayout llSkinSymptomContainer, ScrollView scrollView, AppTextView tvDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerInfusion = dividerInfusion;
        this.dividerInjection = dividerInjection;
        this.dividerNotes = dividerNotes;
        this.dividerSymptom = dividerSymptom;
        this.llContainer = llContainer;
        this.llInfusionContainer = llInfusionContainer;
        this.llInjectionContainer = llInjectionContainer;
        this.llJointSymptomContainer = llJointSymptomContainer;
        this.llNotesContainer = llNotesContainer;
        this.llSkinSymptomContainer = llSkinSymptomContainer;
        this.scrollView = scrollView;
        this.tvDate = tvDate;
    }

    /**
     * With attachToRoot true, the inflated layout is added to root; with false, root only lends
     * its layout parameters.
     */
    @NonNull
    public static SymptomTrackerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymptomTrackerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SymptomTrackerBinding)ViewDataBinding.inflateInternal(inflater, 2131558615, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent.
     */
    @NonNull
    public static SymptomTrackerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymptomTrackerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SymptomTrackerBinding)ViewDataBinding.inflateInternal(inflater, 2131558615, null, false, component);
    }

    /**
     * Binds to a root already inflated from this layout, using the default component.
     */
    public static SymptomTrackerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that takes the component explicitly; the result is cast, so a binding of
     * another class throws ClassCastException.
     */
    @Deprecated
    public static SymptomTrackerBinding bind(@NonNull View view, @Nullable Object component) {
        return (SymptomTrackerBinding)ViewDataBinding.bind(component, view, 2131558615);
    }
}
