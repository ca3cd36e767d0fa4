/*
 * Wraps the two views of a symptom-location layout, an avatar view and a question label, in final
 * fields set once by the constructor. The inflate and bind methods all use one layout id, separate
 * from SymptomAvatarBinding's, so a view inflated for one of these classes should be bound only
 * with that same class. The avatar field here is named symptomAvatarView rather than avatarView,
 * so code that switches between the two bindings must change the field name as well.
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
 * Binding for a layout holding a RisaDormeToAvatarView and a question label. It has no bindable
 * variables.
 */
public abstract class SymptomLocationBinding2 extends ViewDataBinding {
    @NonNull
    public final RisaDormeToAvatarView symptomAvatarView;
    @NonNull
    public final AppTextView locationQuestionLabel;

    /**
     * The parameters map in order to symptomAvatarView and locationQuestionLabel.
     */
    protected SymptomLocationBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                      RisaDormeToAvatarView risaDormeToAvatarView,
                                      AppTextView tvSymptomLocationQuestionLable) {
        // Must run before either final field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.symptomAvatarView = risaDormeToAvatarView;
        this.locationQuestionLabel = tvSymptomLocationQuestionLable;
    }

    @NonNull
    public static SymptomLocationBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Reaches inflateInternal through the deprecated two-argument overload, with a root of
        // null and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SymptomLocationBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        // A null root makes attachToRoot irrelevant; a non-null root with false still shapes the
        // returned tree's layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SymptomLocationBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot, @Nullable Object component) {
        // Uses the same layout id as the other inflate overload and both bind overloads; changing
        // one without the others breaks the match.
        return ViewDataBinding.<SymptomLocationBinding2>inflateInternal(inflater, 2131558971, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SymptomLocationBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SymptomLocationBinding2>inflateInternal(inflater, 2131558971, null, false, component);
    }

    public static SymptomLocationBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SymptomLocationBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view's tree came from this layout id.
        return (SymptomLocationBinding2)bind(component, view, 2131558971);
    }
}
