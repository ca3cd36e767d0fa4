/*
 * Binds one layout holding a Material TextInputLayout and a TextInputEditText, and exposes both as
 * final non-null fields of a ViewDataBinding. Instances come only from the static factories, which
 * inflate the layout or bind an existing view. The short overloads pass DataBindingUtil's default
 * component on, so all paths share one numeric layout id.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PelteBexBinding2 extends ViewDataBinding {

    @NonNull
    public final TextInputEditText etPelteBex;

    @NonNull
    public final TextInputLayout textInputLayout;

    /**
     * A subclass passes the two views it found in the layout. They are stored after the base
     * constructor runs and are never reassigned.
     */
    protected PelteBexBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , TextInputEditText etPelteBex
            , TextInputLayout textInputLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPelteBex = etPelteBex;
        this.textInputLayout = textInputLayout;
    }

    @NonNull
    public static PelteBexBinding2 inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PelteBexBinding2 inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, 2131559166, null, false, bindingComponent);
    }

    @NonNull
    public static PelteBexBinding2 inflateViewAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewAttached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PelteBexBinding2 inflateViewAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated root is added to root now or only receives
        // root's layout params. In the second case the caller is responsible for attaching it.
        return ViewDataBinding.inflateInternal(inflater, 2131559166, root, attachToRoot, bindingComponent);
    }

    public static PelteBexBinding2 bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PelteBexBinding2 bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (PelteBexBinding2) ViewDataBinding.bind(bindingComponent, view, 2131559166);
    }
}
