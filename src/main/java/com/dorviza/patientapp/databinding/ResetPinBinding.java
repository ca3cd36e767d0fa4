/*
 * Holds the five view fields of one layout and its static entry points, leaving the binding logic
 * to a concrete subclass. The inflate overloads chain down, filling in DataBindingUtil's default
 * component, to inflateInternal with a single layout constant. The bind overloads reach the
 * superclass bind with that same constant and cast the result. The constructor passes the root and
 * local field count to ViewDataBinding, then stores each view as given.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class ResetPinBinding extends ViewDataBinding {

    @NonNull
    public final AppButton btnSubmit;

    /**
     * etNewPin and etRetypePin share a type, so swapping them in a subclass constructor compiles
     * yet fills each field with the other view.
     */
    @NonNull
    public final ValidatedEditText etNewPin;

    @NonNull
    public final ValidatedEditText etRetypePin;

    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final AppTextView tvResetPinHeader;

    /**
     * Parameter order is the contract with subclasses; the order of the field declarations does
     * not matter.
     */
    protected ResetPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppButton btnSubmit, ValidatedEditText etNewPin, ValidatedEditText etRetypePin,
            RelativeLayout rlParent, AppTextView tvResetPinHeader) {
        // Runs first, as Java requires, recording the root before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etNewPin = etNewPin;
        this.etRetypePin = etRetypePin;
        this.rlParent = rlParent;
        this.tvResetPinHeader = tvResetPinHeader;
    }

    @NonNull
    public static ResetPinBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the (inflater, Object) overload, which inflates with no parent and does not
        // attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ResetPinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ResetPinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object _bindingComponent) {
        // The layout constant is repeated in each inflate path and in bind, so all of them must
        // change together.
        return ViewDataBinding.<ResetPinBinding>inflateInternal(inflater, 2131558595, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ResetPinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // Returns a detached tree, which the caller must add to a hierarchy.
        return ViewDataBinding.<ResetPinBinding>inflateInternal(inflater, 2131558595, null, false, _bindingComponent);
    }

    public static ResetPinBinding bind(@NonNull View view) {
        // Supplies the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ResetPinBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast relies on the binding returned for this layout constant being a ResetPinBinding
        // subclass.
        return (ResetPinBinding)bind(_bindingComponent, view, 2131558595);
    }
}
