/*
 * Holds typed, non-null references to a divider and two text views of one inflated layout, on top
 * of ViewDataBinding. Callers get an instance only through the static factories. inflateView and
 * inflateViewAttached inflate the layout, and bindView wraps a view that is already inflated. The
 * overloads without a component forward to the long ones with DataBindingUtil's default component,
 * so every path resolves to the same numeric layout id.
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

public abstract class AccommodationListBinding extends ViewDataBinding {

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final AppTextView tvAccommodationCount;

    @NonNull
    public final AppTextView tvListHeading;

    /**
     * Called by a concrete subclass with views it has already looked up. The base constructor must
     * run first, and after that each final field is fixed for the life of the binding.
     */
    protected AccommodationListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View dividerBottom
            , AppTextView tvAccommodationCount
            , AppTextView tvListHeading
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerBottom = dividerBottom;
        this.tvAccommodationCount = tvAccommodationCount;
        this.tvListHeading = tvListHeading;
    }

    @NonNull
    public static AccommodationListBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccommodationListBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the root comes back detached, and the caller
        // must add it to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, 2131559052, null, false, bindingComponent);
    }

    @NonNull
    public static AccommodationListBinding inflateViewAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewAttached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccommodationListBinding inflateViewAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, 2131559052, root, attachToRoot, bindingComponent);
    }

    public static AccommodationListBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccommodationListBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (AccommodationListBinding) ViewDataBinding.bind(bindingComponent, view, 2131559052);
    }
}
