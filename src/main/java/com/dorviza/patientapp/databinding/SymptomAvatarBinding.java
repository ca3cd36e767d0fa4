/*
 * Maps an avatar view and a question label to two final fields and offers four inflate overloads
 * and two bind overloads that all use one layout id. That id differs from the one in
 * SymptomLocationBinding2, even though both classes declare the same pair of view types, so the
 * two classes are not interchangeable.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.customview.RisaDormeToAvatarView;

/**
 * Binding for a layout with a RisaDormeToAvatarView and a question label. It has no bindable
 * variables.
 */
public abstract class SymptomAvatarBinding extends ViewDataBinding {
    @NonNull
    public final RisaDormeToAvatarView avatarView;
    @NonNull
    public final AppTextView locationQuestionLabel;

    /**
     * The two parameters map in order to avatarView and locationQuestionLabel; the parameter names
     * are kept as they are.
     */
    protected SymptomAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   RisaDormeToAvatarView risaAvatorView, AppTextView tvSymptomLocationQuestionLable) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = risaAvatorView;
        this.locationQuestionLabel = tvSymptomLocationQuestionLable;
    }

    @NonNull
    public static SymptomAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards the default component from DataBindingUtil, which may be null, to the
        // deprecated two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SymptomAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SymptomAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable Object component) {
        // Inflates with the layout id shared by every method of this class; with attachToRoot
        // false the tree is returned unattached.
        return ViewDataBinding.<SymptomAvatarBinding>inflateInternal(inflater, 2131559002, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SymptomAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload with no parent, so the tree gets no layout parameters
        // from a root.
        return ViewDataBinding.<SymptomAvatarBinding>inflateInternal(inflater, 2131559002, null, false, component);
    }

    public static SymptomAvatarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SymptomAvatarBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from this class's layout id.
        return (SymptomAvatarBinding)bind(component, view, 2131559002);
    }
}
