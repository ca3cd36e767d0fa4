/*
 * Abstract binding for a list row with top and bottom dividers, an arrow, a container, a heading
 * and a notes text. It has no bindable variables and only stores the six view references passed by
 * a concrete subclass. Static inflate and bind factories build it from the notes row layout. The
 * overloads that are not deprecated pass DataBindingUtil.getDefaultComponent() to the deprecated
 * ones.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.customview.AppTextView;

/**
 * Data binding for a list item showing a heading and notes text.
 */
public abstract class ListItemNotesBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final View dividerBottom;
    @androidx.annotation.NonNull
    public final View dividerTop;
    @androidx.annotation.NonNull
    public final ImageView listArrow;
    @androidx.annotation.NonNull
    public final RelativeLayout listContainer;
    @androidx.annotation.NonNull
    public final AppTextView listHeading;
    @androidx.annotation.NonNull
    public final AppTextView notesText;

    protected ListItemNotesBinding(Object _bindingComponent, View _root,
                                   int _localFieldCount, View dividerBottom,
                                   View dividerTop, ImageView listArrow,
                                   RelativeLayout listContainer, AppTextView listHeading,
                                   AppTextView listNotes) {
        // The local field count sizes ViewDataBinding's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
        this.listArrow = listArrow;
        this.listContainer = listContainer;
        this.listHeading = listHeading;
        // The listNotes parameter is exposed as notesText, and the other five keep their parameter
        // names.
        this.notesText = listNotes;
    }


    @androidx.annotation.NonNull
    public static ListItemNotesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, and the four-argument overload does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ListItemNotesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Inflates the row layout into root and attaches it only when attachToRoot is true.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131559201, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    public static ListItemNotesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, through the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ListItemNotesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // With a null parent and attachToRoot false, the row comes back detached, and layout
        // parameters from a parent are not applied.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131559201, null, false, component);
    }

    public static ListItemNotesBinding bind(@androidx.annotation.NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemNotesBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Builds the binding for a view already inflated from the notes row layout and casts it to
        // this type.
        return (ListItemNotesBinding) androidx.databinding.ViewDataBinding.bind(component, view, 2131559201);
    }
}
