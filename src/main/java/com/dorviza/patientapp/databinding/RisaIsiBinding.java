/*
 * Gives typed references to a screen with an acknowledge button, a progress bar, a header view and
 * an ObservableWebView. No bindable variable is declared, so callers drive these views directly.
 * Every static creation method passes one layout integer to ViewDataBinding.bind or
 * inflateInternal and casts the result to this type.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.ObservableWebView;

public abstract class RisaIsiBinding extends ViewDataBinding {
    @NonNull
    public final AppButton btnAcknowledge;

    @NonNull
    public final ProgressBar progressWeb;

    @NonNull
    public final View risaIsiHeader;

    @NonNull
    public final ObservableWebView webView;

    /**
     * Stores the four view arguments in same-named final fields after the superclass receives the
     * component, root and observed-field count.
     */
    protected RisaIsiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppButton btnAcknowledge, ProgressBar progressWeb, View risaIsiHeader
        , ObservableWebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAcknowledge = btnAcknowledge;
        this.progressWeb = progressWeb;
        this.risaIsiHeader = risaIsiHeader;
        this.webView = webView;
    }

    @Deprecated
    public static RisaIsiBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to an inflated view; the integer must stay equal to the one used by
        // inflateInternal.
        return (RisaIsiBinding) ViewDataBinding.bind(component, view, 2131558682);
    }

    public static RisaIsiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RisaIsiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RisaIsiBinding) ViewDataBinding.inflateInternal(inflater, 2131558682, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RisaIsiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RisaIsiBinding) ViewDataBinding.inflateInternal(inflater, 2131558682, null, false, component);
    }

    @NonNull
    public static RisaIsiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root and attachToRoot are passed through
        // unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RisaIsiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


}
