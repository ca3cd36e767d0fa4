/*
 * Abstract binding for the fragment_risa_cd_treatment_help layout that holds six ListItemNormal
 * rows as public final fields, each set once in the constructor. The static inflate and bind
 * overloads all lead to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * id. When no component is given, they supply DataBindingUtil's default component. Each casts the
 * result to this type, so the binding created for the layout must extend this class.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.ListItemNormal;

public abstract class RisaCdInfusionBinding extends ViewDataBinding {

    @NonNull
    public final ListItemNormal infusionTrainingVideoItem;

    @NonNull
    public final ListItemNormal obiOverviewItem;

    @NonNull
    public final ListItemNormal obiTrainingVideoItem;

    @NonNull
    public final ListItemNormal obiWalkthroughItem;

    @NonNull
    public final ListItemNormal infusionCheckListItem;

    @NonNull
    public final ListItemNormal rlTimerItem;

    /**
     * The six rows are assigned in parameter order. All share one type, so a subclass passing them
     * in a different order would bind the wrong rows without any cast failure.
     */
    protected RisaCdInfusionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ListItemNormal risaCdInfusionTrainingVideo, ListItemNormal risaCdObiOverview, ListItemNormal risaCdObiTrainingVideo, ListItemNormal risaCdObiWalkthrough
            , ListItemNormal risaInfusionCheckList, ListItemNormal rlRisaTimer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infusionTrainingVideoItem = risaCdInfusionTrainingVideo;
        this.obiOverviewItem = risaCdObiOverview;
        this.obiTrainingVideoItem = risaCdObiTrainingVideo;
        this.obiWalkthroughItem = risaCdObiWalkthrough;
        this.infusionCheckListItem = risaInfusionCheckList;
        this.rlTimerItem = rlRisaTimer;
    }

    @NonNull
    public static RisaCdInfusionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the inflated root is not added to any
        // view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RisaCdInfusionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only if the binding that data binding creates for this layout is a
        // subclass of this class; otherwise it throws ClassCastException.
        return (RisaCdInfusionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_risa_cd_treatment_help, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RisaCdInfusionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RisaCdInfusionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_risa_cd_treatment_help, null, false, component);
    }

    @NonNull
    public static RisaCdInfusionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view should be the root inflated from fragment_risa_cd_treatment_help, since the layout
     * id passed below selects which binding is created.
     */
    public static RisaCdInfusionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RisaCdInfusionBinding bind(@NonNull View view, @Nullable Object component) {
        return (RisaCdInfusionBinding) ViewDataBinding.bind(component, view, R.layout.fragment_risa_cd_treatment_help);
    }
}
