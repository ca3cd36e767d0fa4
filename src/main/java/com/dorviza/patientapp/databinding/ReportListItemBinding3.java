/*
 * Holds final references to the views of a report list row: top and bottom divider views, an arrow
 * image, heading and question texts, and two containers, one a RelativeLayout and one a
 * LinearLayout. A row is either inflated through an inflate overload or wrapped from an existing
 * view with bind. Both paths end in ViewDataBinding with this layout's id and, unless one is
 * given, DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class ReportListItemBinding3 extends ViewDataBinding {
    /**
     * dividerBottom and dividerTop are plain Views, so either could be passed for the other
     * without a compile error.
     */
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final ImageView listArrow;
    @NonNull
    public final RelativeLayout listContainer;
    @NonNull
    public final AppTextView listHeading;
    @NonNull
    public final AppTextView listQuestion;
    @NonNull
    public final LinearLayout reportContainer;


    /**
     * Parameter names differ from the field names they fill: ivListArrow becomes listArrow,
     * llReportContainer becomes reportContainer, and rlListContainer becomes listContainer.
     */
    protected ReportListItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                     View dividerBottom, View dividerTop, ImageView ivListArrow,
                                     LinearLayout llReportContainer, RelativeLayout rlListContainer,
                                     AppTextView tvListHeading, AppTextView tvListQuestion
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
        this.listArrow = ivListArrow;
        this.reportContainer = llReportContainer;
        this.listContainer = rlListContainer;
        // The two AppTextView arguments are adjacent and share a type, so their order decides
        // which becomes the heading and which the question.
        this.listHeading = tvListHeading;
        this.listQuestion = tvListQuestion;
    }


    @NonNull
    public static ReportListItemBinding3 inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the parent with attachToRoot false lets the root element's layout parameters
        // resolve against it without attaching the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReportListItemBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ReportListItemBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    // 2131558761 is the layout resource id of this binding
    @NonNull
    @Deprecated
    public static ReportListItemBinding3 inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ReportListItemBinding3>inflateInternal(inflater, 2131558761, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ReportListItemBinding3 inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        return ViewDataBinding.<ReportListItemBinding3>inflateInternal(inflater, 2131558761, null, false, component);
    }

    @Deprecated
    public static ReportListItemBinding3 bind(@NonNull View view, @Nullable Object component) {
        return (ReportListItemBinding3) bind(component, view, 2131558761);
    }
}
