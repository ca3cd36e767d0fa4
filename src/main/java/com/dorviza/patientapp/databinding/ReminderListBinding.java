/*
 * Holds five view fields for one layout and the static inflate and bind entry points, leaving the
 * binding logic to a concrete subclass. listHeader is itself a ReminderSwitchBinding, so part of
 * the tree is reached through a nested binding rather than a plain view. All factory paths
 * converge on inflateInternal or the superclass bind with one layout constant, and they use
 * DataBindingUtil's default component when the caller gives none.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReminderListBinding extends ViewDataBinding {

    @NonNull
    public final View disableView;

    /**
     * This is a nested binding, not a view, so its views are reached through its own fields.
     */
    @NonNull
    public final ReminderSwitchBinding listHeader;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlReminderParent;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Views are stored in parameter order after super. A subclass must pass them in this order,
     * because a swapped pair of the same type still compiles.
     */
    protected ReminderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View disableView, ReminderSwitchBinding listHeader, RecyclerView recyclerView,
            RelativeLayout rlReminderParent, NestedScrollView scrollView) {
        // Must run before the fields are assigned, since Java requires the super call first.
        super(_bindingComponent, _root, _localFieldCount);
        this.disableView = disableView;
        this.listHeader = listHeader;
        this.recyclerView = recyclerView;
        this.rlReminderParent = rlReminderParent;
        this.scrollView = scrollView;
    }

    @NonNull
    public static ReminderListBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the (inflater, Object) overload, giving a detached tree.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReminderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and keeps the caller's parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReminderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object _bindingComponent) {
        // The layout constant here must match the one in the other inflate overload and in bind.
        return ViewDataBinding.<ReminderListBinding>inflateInternal(inflater, 2131558651, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ReminderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // With no parent and no attach, the caller must add the returned root to a hierarchy
        // itself.
        return ViewDataBinding.<ReminderListBinding>inflateInternal(inflater, 2131558651, null, false, _bindingComponent);
    }

    public static ReminderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReminderListBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast relies on the binding returned for this layout constant being a
        // ReminderListBinding subclass.
        return (ReminderListBinding)bind(_bindingComponent, view, 2131558651);
    }
}
