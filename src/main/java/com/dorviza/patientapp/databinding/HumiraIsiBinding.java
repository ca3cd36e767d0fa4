/*
 * Holds final references to the views of a web content screen: an acknowledge button, a header
 * view, a progress bar and an ObservableWebView. The header is typed as a plain View, so callers
 * needing a specific subclass must cast it. Instances come from the static inflate and bind
 * overloads, which forward through DataBindingUtil's default component to ViewDataBinding with
 * this layout's id.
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

public abstract class HumiraIsiBinding extends ViewDataBinding {
    @NonNull
    public final AppButton acknowledgeButton;
    @NonNull
    public final View humiraIsiHeader;
    @NonNull
    public final ProgressBar progressWeb;
    @NonNull
    public final ObservableWebView webView;


    /**
     * The header parameter accepts any View, so a wrong argument in that position compiles without
     * complaint; the other three parameters are typed more narrowly.
     */
    protected HumiraIsiBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AppButton btnAcknowledge, View humiraIsiHeader, ProgressBar progressWeb, ObservableWebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acknowledgeButton = btnAcknowledge;
        this.humiraIsiHeader = humiraIsiHeader;
        this.progressWeb = progressWeb;
        this.webView = webView;
    }


    @NonNull
    public static HumiraIsiBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters and the caller attaches the
        // view later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HumiraIsiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HumiraIsiBinding bind(@NonNull View view) {
        // Reuses the views already in the given hierarchy rather than inflating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    // 2131558681 is the layout resource id of this binding
    @NonNull
    @Deprecated
    public static HumiraIsiBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HumiraIsiBinding>inflateInternal(inflater, 2131558681, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static HumiraIsiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HumiraIsiBinding>inflateInternal(inflater, 2131558681, null, false, component);
    }

    @Deprecated
    public static HumiraIsiBinding bind(@NonNull View view, @Nullable Object component) {
        return (HumiraIsiBinding) bind(component, view, 2131558681);
    }
}
