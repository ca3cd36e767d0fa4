/*
 * Gives typed access to the views of one row layout: an icon, two RelativeLayout containers, an
 * AppTextView and a divider view. A caller gets an instance either by binding a view that is
 * already inflated (bind) or by inflating new views (inflate, inflateWithRoot). Both routes pass
 * the same numeric constant to ViewDataBinding as the layout id and cast the result to this type.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class ActivityItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivActivityIcon;

    @NonNull
    public final RelativeLayout rlActivityItem;

    @NonNull
    public final RelativeLayout rlUpaActivityItem;

    @NonNull
    public final AppTextView tvItemName;

    @NonNull
    public final View viewDivider;

    /**
     * Stores each view reference once, and the fields are final, so a binding stays tied to the
     * views it was created with. rlActivityItem and rlUpaActivityItem share a type, so swapping
     * them at a call site would still compile but point each field at the wrong container.
     */
    protected ActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivActivityIcon, RelativeLayout rlActivityItem, RelativeLayout rlUpaActivityItem, AppTextView tvItemName, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivActivityIcon = ivActivityIcon;
        this.rlActivityItem = rlActivityItem;
        this.rlUpaActivityItem = rlUpaActivityItem;
        this.tvItemName = tvItemName;
        this.viewDivider = viewDivider;
    }

    /**
     * Uses DataBindingUtil's default component, which may be null when none has been set.
     */
    public static ActivityItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, but the plain bind method routes through it.
     */
    @Deprecated
    public static ActivityItemBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        return (ActivityItemBinding)ViewDataBinding.<ViewDataBinding>bind(component, view, 2131559103);
    }

    @NonNull
    public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityItemBinding inflateWithRoot(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityItemBinding inflateWithRootAndComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (ActivityItemBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131559103, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root view stays detached
        // until a caller adds it somewhere.
        return (ActivityItemBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131559103, null, false, component);
    }
}
