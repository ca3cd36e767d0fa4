/*
 * Gives typed references to a bullet row's constraint layout and its three text views, and holds
 * one nullable String variable. The getter is defined here, and the setter is left abstract for a
 * subclass. Every static bind and inflate method ends in ViewDataBinding.bind or inflateInternal
 * with the same layout integer and casts the result to this type, so a binding registered for that
 * integer under another type would throw ClassCastException. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class BulletItemBinding extends ViewDataBinding {
    /**
     * Backing value for getText; it stays null until a subclass's setText stores something.
     */
    @Bindable
    protected String text;
    @NonNull
    public final ConstraintLayout parentConstraintLayout;

    @NonNull
    public final AppTextView tvBullet;

    @NonNull
    public final AppTextView tvDesc;

    @NonNull
    public final AppTextView tvTitle;

    /**
     * The four view arguments are stored in final fields of the same name. tvBullet, tvDesc and
     * tvTitle share a type, so swapping them would still compile but wire the wrong views.
     */
    protected BulletItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout parentConstraintLayout, AppTextView tvBullet, AppTextView tvDesc
        , AppTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.parentConstraintLayout = parentConstraintLayout;
        this.tvBullet = tvBullet;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Deprecated
    public static BulletItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated instead of creating one; the component argument
        // may be null.
        return (BulletItemBinding) ViewDataBinding.bind(component, view, 2131558814);
    }

    public static BulletItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BulletItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BulletItemBinding) ViewDataBinding.inflateInternal(inflater, 2131558814, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BulletItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the new view detached, so the caller must add
        // it to a parent itself.
        return (BulletItemBinding) ViewDataBinding.inflateInternal(inflater, 2131558814, null, false, component);
    }

    @NonNull
    public static BulletItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BulletItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Returns the binding..variable
     */
    @Nullable
    public String getText() {
        // Hands back whatever the last setText stored, or null if nothing was set.
        return text;
    }
    /**
     * Sets the binding..variable
     *
     * @param text The variable
     */
    public abstract void setText(@Nullable String text);

}
