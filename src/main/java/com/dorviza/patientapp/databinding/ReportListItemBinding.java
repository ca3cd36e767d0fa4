/*
 * Holds typed, non-null references to the views of one list item layout and offers static bind and
 * inflate entry points for it. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The others pass their component to ViewDataBinding.bind
 * or inflateInternal with one fixed layout id and cast the result to this type. A subclass
 * supplies the views through the protected constructor, which stores each one once in a final
 * field.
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

public abstract class ReportListItemBinding extends ViewDataBinding {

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
    public final AppTextView tvListHeading;
    @NonNull
    public final AppTextView tvListQuestion;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged; the seven views are stored exactly as
     * passed, with no checks.
     */
    protected ReportListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    View dividerBottom, View dividerTop, ImageView ivListArrow,
                                    LinearLayout llReportContainer, RelativeLayout rlListContainer,
                                    AppTextView tvListHeading, AppTextView tvListQuestion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
        this.ivListArrow = ivListArrow;
        this.llReportContainer = llReportContainer;
        this.rlListContainer = rlListContainer;
        this.tvListHeading = tvListHeading;
        this.tvListQuestion = tvListQuestion;
    }

    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static ReportListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Both bind overloads end here, with the same layout id the inflate overloads use.
        return (ReportListItemBinding) bind(component, view, 2131558756);
    }

    /**
     * Goes through the component overload, which inflates with no parent and attachToRoot false.
     */
    @NonNull
    public static ReportListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, LayoutInflater uses root only for layout parameters.
     */
    @NonNull
    public static ReportListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReportListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ReportListItemBinding) inflateInternal(inflater, 2131558756, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ReportListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ReportListItemBinding) inflateInternal(inflater, 2131558756, null, false, component);
    }
}
