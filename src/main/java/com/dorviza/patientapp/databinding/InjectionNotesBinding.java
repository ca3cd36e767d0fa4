/*
 * Holds typed references to the views of the fragment_upadac_view_symptom_report layout:
 * injection, notes and symptom dividers, a main container with injection and notes sub-containers,
 * a date row with its text, and the enclosing ScrollView. Instances come only from the static
 * factories, which either inflate the layout or bind an already inflated tree through
 * ViewDataBinding. Each overload without a component argument supplies DataBindingUtil's default
 * component and delegates. That leaves a single inflate path per signature and a single bind path.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class InjectionNotesBinding extends ViewDataBinding {

    @NonNull
    public final View injectionDivider;

    @NonNull
    public final View notesDivider;

    @NonNull
    public final View symptomDivider;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final LinearLayout injectionContainer;

    @NonNull
    public final LinearLayout notesContainer;

    @NonNull
    public final RelativeLayout dateLayout;

    @NonNull
    public final ScrollView contentScroll;

    @NonNull
    public final AppTextView dateText;

    /**
     * Nine views follow the three base arguments, and each is assigned to the field of matching
     * role. The three Views and the three LinearLayouts share types, so swapping any two would
     * compile yet point a field at the wrong view.
     */
    protected InjectionNotesBinding(final Object bindingComponent, final View root,
            final int localFieldCount, final View dividerInjection, final View dividerNotes,
            final View dividerSymptom, final LinearLayout llContainer,
            final LinearLayout llInjectionContainer, final LinearLayout llNotesContainer,
            final RelativeLayout rlDate, final ScrollView scrollView,
            final AppTextView tvDate)
    {
        super(bindingComponent, root, localFieldCount);
        this.injectionDivider = dividerInjection;
        this.notesDivider = dividerNotes;
        this.symptomDivider = dividerSymptom;
        this.containerLayout = llContainer;
        this.injectionContainer = llInjectionContainer;
        this.notesContainer = llNotesContainer;
        this.dateLayout = rlDate;
        this.contentScroll = scrollView;
        this.dateText = tvDate;
    }

    @NonNull
    public static InjectionNotesBinding inflate(@NonNull final LayoutInflater inflater)
    {
        // Same as the two-argument overload with the default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InjectionNotesBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final Object component)
    {
        // Passing a null parent and false returns the root detached and without parent-derived
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_upadac_view_symptom_report,
                null, false, component);
    }

    @NonNull
    public static InjectionNotesBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot)
    {
        // This is the default-component variant of the container-aware inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InjectionNotesBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot, @Nullable final Object component)
    {
        // With a non-null root, its layout params shape the inflated root, and attachToRoot
        // decides whether the view is also added.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_upadac_view_symptom_report, root, attachToRoot, component);
    }

    public static InjectionNotesBinding bind(@NonNull final View view)
    {
        // Attaches to an existing view tree rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InjectionNotesBinding bind(@NonNull final View view, @Nullable final Object component)
    {
        // The layout id tells the runtime which binding to create for view. The result is cast to
        // this type.
        return (InjectionNotesBinding) ViewDataBinding.bind(component, view,
                R.layout.fragment_upadac_view_symptom_report);
    }
}
