/*
 * Exposes the views of the layout_edit_text_view layout as final fields: a ConstraintLayout
 * parent, a Guideline, an edit ImageView with its LinearLayout wrapper, a title AppTextView, and
 * top and bottom divider Views. Instances are created by the data binding runtime through the
 * protected constructor. Callers get one either by inflating the layout or by binding an existing
 * view tree. The overloads without a component argument pass DataBindingUtil's default component
 * and funnel into the versions that take one.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;

/**
 * An EditableListItem used to display the title and edit action of a given item
 */
public abstract class EditableListItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final LinearLayout editIconLayout;

    @NonNull
    public final AppTextView titleText;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final View topDivider;

    /**
     * Each view is stored unchanged in the field with the same role. The two divider parameters
     * share the View type, so swapping them would still compile but would bind each field to the
     * wrong divider.
     */
    protected EditableListItemBinding(final Object bindingComponent, final View root,
            final int localFieldCount, final ConstraintLayout clParent,
            final Guideline guideline, final ImageView ivEditIcon,
            final LinearLayout llEditIcon, final AppTextView tvTitle, final View viewBottomDivider,
            final View viewTopDivider)
    {
        super(bindingComponent, root, localFieldCount);
        this.parentLayout = clParent;
        this.guideline = guideline;
        this.editIcon = ivEditIcon;
        this.editIconLayout = llEditIcon;
        this.titleText = tvTitle;
        this.bottomDivider = viewBottomDivider;
        this.topDivider = viewTopDivider;
    }

    @NonNull
    public static EditableListItemBinding inflate(@NonNull final LayoutInflater inflater)
    {
        // Equivalent to the component overload called with the globally registered default
        // component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EditableListItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final Object component)
    {
        // The null parent and false flag return a detached root without layout params derived from
        // a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_edit_text_view,
                null, false, component);
    }

    @NonNull
    public static EditableListItemBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot)
    {
        // This is the default-component form of the container-aware inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EditableListItemBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot, @Nullable final Object component)
    {
        // A non-null root supplies layout params for the inflated root. attachToRoot then decides
        // whether the view is also added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_edit_text_view, root, attachToRoot, component);
    }

    public static EditableListItemBinding bind(@NonNull final View view)
    {
        // Binds views that already exist instead of creating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditableListItemBinding bind(@NonNull final View view, @Nullable final Object component)
    {
        // The layout id tells the runtime which binding to build for the existing tree. The result
        // is cast to this type.
        return (EditableListItemBinding) ViewDataBinding.bind(component, view,
                R.layout.layout_edit_text_view);
    }
}
