/*
 * Gives typed access to a list-row layout with a tick ImageView, two RelativeLayouts and two
 * AppTextViews, plus one bindable CodeValue item. Static inflate and bind methods create or attach
 * the binding through ViewDataBinding with one shared layout id. getItem reads the protected
 * field, and writing that field is left to the subclass's setItem.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

import report.model.CodeValue;

public abstract class ListItemTickBinding2 extends ViewDataBinding {
    /**
     * Protected so a concrete subclass can assign it in setItem; it stays null until set.
     */
    @Bindable
    protected CodeValue item;
    @NonNull
    public final ImageView ivTick;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final RelativeLayout rlParent;
    @NonNull
    public final AppTextView tvListItem;
    @NonNull
    public final AppTextView tvListItemPrefix;

    /**
     * Stores the views in the order given; the item is not part of construction and stays null.
     */
    protected ListItemTickBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivTick, RelativeLayout rlContainer, RelativeLayout rlParent, AppTextView tvListItem, AppTextView tvListItemPrefix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTick = ivTick;
        this.rlContainer = rlContainer;
        this.rlParent = rlParent;
        this.tvListItem = tvListItem;
        this.tvListItemPrefix = tvListItemPrefix;
    }

    @NonNull
    public static ListItemTickBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemTickBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the same layout id as the other factories, so inflate and bind yield the same
        // binding type.
        return (ListItemTickBinding2)ViewDataBinding.inflateInternal(inflater, 2131558742, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemTickBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemTickBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ListItemTickBinding2)ViewDataBinding.inflateInternal(inflater, 2131558742, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout; binding does not set the item.
     */
    public static ListItemTickBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemTickBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (ListItemTickBinding2)ViewDataBinding.bind(component, view, 2131558742);
    }

    @Nullable
    public CodeValue getItem() {
        return this.item;
    }

    /**
     * getItem returns only the field above, so it shows a value only if an implementation assigns
     * item.
     */
    public abstract void setItem(@Nullable CodeValue item);
}
