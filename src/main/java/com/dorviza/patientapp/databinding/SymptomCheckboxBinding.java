/*
 * Gives typed references to a symptom question row: a label text view and a linear layout. No
 * variable is declared, so callers set these views directly. Every static creation method passes
 * the same layout integer to ViewDataBinding and casts the returned binding to this type.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class SymptomCheckboxBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llSymptomCheckbox;

    @NonNull
    public final AppTextView tvSymptomQuestionLabel;

    /**
     * Saves both view arguments in final fields once the superclass has the component, root and
     * observed-field count.
     */
    protected SymptomCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llSymptomCheckbox, AppTextView tvSymptomQuestionLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llSymptomCheckbox = llSymptomCheckbox;
        this.tvSymptomQuestionLabel = tvSymptomQuestionLabel;
    }

    @Deprecated
    public static SymptomCheckboxBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view; a null component is accepted.
        return (SymptomCheckboxBinding) ViewDataBinding.bind(component, view, 2131558953);
    }

    public static SymptomCheckboxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymptomCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SymptomCheckboxBinding) ViewDataBinding.inflateInternal(inflater, 2131558953, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SymptomCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent, leaving it to the caller to add the view.
        return (SymptomCheckboxBinding) ViewDataBinding.inflateInternal(inflater, 2131558953, null, false, component);
    }

    @NonNull
    public static SymptomCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SymptomCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
        // Chains to the two-argument inflate with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


}
