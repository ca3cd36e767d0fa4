/*
 * Gives typed access to one layout's heading text, arrow image, top and bottom dividers and two
 * container layouts, stored as final non-null fields of a ViewDataBinding. Instances are built
 * only through the static factories. inflateView and inflateViewAttached create the view tree, and
 * bindView wraps one that already exists. The overloads without a component delegate with
 * DataBindingUtil's default, so every path resolves to the same numeric layout id.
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

public abstract class ReportListItemBinding5 extends ViewDataBinding {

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
     * dividerBottom and dividerTop are both plain View. A subclass that passes them in the wrong
     * order still compiles but swaps the two dividers.
     */
    protected ReportListItemBinding5(Object _bindingComponent, View _root, int _localFieldCount
            , View dividerBottom
            , View dividerTop
            , ImageView ivListArrow
            , LinearLayout llReportContainer
            , RelativeLayout rlListContainer
            , AppCompatTextView tvListHeading
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
        this.ivListArrow = ivListArrow;
        this.llReportContainer = llReportContainer;
        this.rlListContainer = rlListContainer;
        this.tvListHeading = tvListHeading;
    }

    @NonNull
    public static ReportListItemBinding5 inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReportListItemBinding5 inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Returns an unattached root, which the caller must add to a parent itself.
        return ViewDataBinding.inflateInternal(inflater, 2131559199, null, false, bindingComponent);
    }

    @NonNull
    public static ReportListItemBinding5 inflateViewAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewAttached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReportListItemBinding5 inflateViewAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, 2131559199, root, attachToRoot, bindingComponent);
    }

    public static ReportListItemBinding5 bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportListItemBinding5 bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated view without creating new views. The id must match the inflate
        // methods so that both paths describe the same layout.
        return (ReportListItemBinding5) ViewDataBinding.bind(bindingComponent, view, 2131559199);
    }
}
