/*
 * Gives typed references to a report list row: top and bottom divider views, an arrow image, a
 * heading text view, a relative layout and a linear layout container. It holds no bindable
 * variable, so rows are filled by setting these views directly. Each static bind or inflate method
 * sends the same layout integer to ViewDataBinding and casts the result. Those without a component
 * argument use DataBindingUtil.getDefaultComponent().
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ReportListItemBinding4 extends ViewDataBinding {
    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final ImageView ivListArrow;

    @NonNull
    public final LinearLayout llReportContainer;

    @NonNull
    public final RelativeLayout rlListContainer;

    @NonNull
    public final AppCompatTextView tvListHeading;

    /**
     * dividerBottom and dividerTop are both plain View, so passing them in the wrong order
     * compiles yet swaps the two fields.
     */
    protected ReportListItemBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerBottom, View dividerTop, ImageView ivListArrow, LinearLayout llReportContainer
        , RelativeLayout rlListContainer, AppCompatTextView tvListHeading
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
        this.ivListArrow = ivListArrow;
        this.llReportContainer = llReportContainer;
        this.rlListContainer = rlListContainer;
        this.tvListHeading = tvListHeading;
    }

    @Deprecated
    public static ReportListItemBinding4 bind(@NonNull View view, @Nullable Object component) {
        // Wraps a row view that is already inflated; the cast fails if the view came from another
        // layout.
        return (ReportListItemBinding4) ViewDataBinding.bind(component, view, 2131558760);
    }

    public static ReportListItemBinding4 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReportListItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ReportListItemBinding4) ViewDataBinding.inflateInternal(inflater, 2131558760, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ReportListItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so no layout parameters are built for the root element and
        // the caller must attach the row itself.
        return (ReportListItemBinding4) ViewDataBinding.inflateInternal(inflater, 2131558760, null, false, component);
    }

    @NonNull
    public static ReportListItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReportListItemBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


}
