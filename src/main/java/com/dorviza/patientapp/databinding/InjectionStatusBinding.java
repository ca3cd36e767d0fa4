/*
 * Gives typed access to a layout holding three AppButtons, a ScrollView and three AppTextViews,
 * with static factories that either inflate the layout or bind a view that is already inflated.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same
 * layout id. The cast to this abstract type succeeds only if the library returns an instance of a
 * subclass.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class InjectionStatusBinding extends ViewDataBinding {
    @NonNull
    public final AppButton btnBeginInjectPrep;
    @NonNull
    public final AppButton btnLogInNow;
    @NonNull
    public final AppButton btnOk;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final AppTextView tvDate;
    @NonNull
    public final AppTextView tvDontInjectInfo;
    @NonNull
    public final AppTextView tvInjectNowInfo;

    /**
     * Subclasses pass the views in this exact order. Each view is stored once in a final field, so
     * the fields hold the views found at construction for the binding's whole life.
     */
    protected InjectionStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, AppButton btnBeginInjectPrep, AppButton btnLogInNow, AppButton btnOk, ScrollView scrollView, AppTextView tvDate, AppTextView tvDontInjectInfo, AppTextView tvInjectNowInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBeginInjectPrep = btnBeginInjectPrep;
        this.btnLogInNow = btnLogInNow;
        this.btnOk = btnOk;
        this.scrollView = scrollView;
        this.tvDate = tvDate;
        this.tvDontInjectInfo = tvDontInjectInfo;
        this.tvInjectNowInfo = tvInjectNowInfo;
    }

    /**
     * Uses DataBindingUtil's default component; when attachToRoot is true, the inflated layout is
     * added to root.
     */
    @NonNull
    public static InjectionStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InjectionStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (InjectionStatusBinding)ViewDataBinding.inflateInternal(inflater, 2131558563, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static InjectionStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InjectionStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (InjectionStatusBinding)ViewDataBinding.inflateInternal(inflater, 2131558563, null, false, component);
    }

    /**
     * For a view already inflated from this layout; the cast throws ClassCastException if the
     * library returns a binding of another type.
     */
    public static InjectionStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InjectionStatusBinding bind(@NonNull View view, @Nullable Object component) {
        return (InjectionStatusBinding)ViewDataBinding.bind(component, view, 2131558563);
    }
}
