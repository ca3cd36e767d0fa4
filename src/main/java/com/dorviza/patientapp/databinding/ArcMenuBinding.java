/*
 * Holds typed references to three views of one layout: an arc menu container, its enclosing
 * relative layout and an avatar view. Its static entry points either inflate that layout or bind a
 * view that is already inflated. Every inflate and bind overload funnels into ViewDataBinding with
 * the same layout resource id and casts the result to this abstract type. The overloads without a
 * component parameter only add DataBindingUtil.getDefaultComponent().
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

import com.dorviza.upadac.customview.ArcLayout;
import com.dorviza.upadac.customview.UpadacDormeToAvatarView;

public abstract class ArcMenuBinding extends ViewDataBinding {
    /**
     * A subclass passes in the views it located; the fields are final, so these references stay
     * fixed for the life of the binding.
     */
    protected ArcMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ArcLayout arcMenuLayout, RelativeLayout rlParent,
        UpadacDormeToAvatarView upadacDormeToAvatarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arcMenu = arcMenuLayout;
        this.parentLayout = rlParent;
        this.avatarView = upadacDormeToAvatarView;
    }
    @NonNull
    public final ArcLayout arcMenu;
    @NonNull
    public final RelativeLayout parentLayout;
    @NonNull
    public final UpadacDormeToAvatarView avatarView;
    @NonNull
    public static ArcMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ArcMenuBinding  inflateWithRoot(@NonNull
        LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflateWithRootAndComponent(inflater,root,attachToRoot,DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ArcMenuBinding inflateWithRootAndComponent(@NonNull
        LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // the returned root view itself.
        return (ArcMenuBinding)ViewDataBinding.inflateInternal(inflater, 2131559190, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ArcMenuBinding  inflate(@NonNull
        LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no layout parameters from a container
        // until the caller adds it somewhere.
        return (ArcMenuBinding)ViewDataBinding.inflateInternal(inflater, 2131559190, null, false, component);
    }
    public static ArcMenuBinding  bind(@NonNull View view) {
        return bind(view,DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArcMenuBinding  bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree that already exists instead of inflating a new one; the view is
        // expected to be the root of this same layout id.
        return (ArcMenuBinding)ViewDataBinding.bind(component, view, 2131559190);
    }
}
