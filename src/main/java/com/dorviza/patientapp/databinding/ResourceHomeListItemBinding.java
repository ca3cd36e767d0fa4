/*
 * Holds final references to the views of a resource list row: two divider views, an arrow image, a
 * heading text and the RelativeLayout that holds the row content. The static inflate and bind
 * overloads all reach ViewDataBinding with this layout's id. The short overloads first supply
 * DataBindingUtil's default component.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class ResourceHomeListItemBinding extends ViewDataBinding {
    /**
     * Both dividers are typed View and their constructor arguments are adjacent, so callers must
     * keep the order dividerBottom, then dividerTop.
     */
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final ImageView listArrow;
    @NonNull
    public final AppTextView listHeading;
    @NonNull
    public final RelativeLayout resourceItemContent;


    /**
     * rlResourceHomeListItemContent is stored as resourceItemContent and ivListArrow as listArrow;
     * only the two dividers keep their parameter names.
     */
    protected ResourceHomeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          View dividerBottom, View dividerTop, ImageView ivListArrow,
                                          RelativeLayout rlResourceHomeListItemContent, AppTextView tvListHeading
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
        this.listArrow = ivListArrow;
        this.resourceItemContent = rlResourceHomeListItemContent;
        this.listHeading = tvListHeading;
    }


    @NonNull
    public static ResourceHomeListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ResourceHomeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ResourceHomeListItemBinding bind(@NonNull View view) {
        // Wraps an existing view; no views are inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    // 2131558803 is the layout resource id of this binding
    @NonNull
    @Deprecated
    public static ResourceHomeListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ResourceHomeListItemBinding>inflateInternal(inflater, 2131558803, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ResourceHomeListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        return ViewDataBinding.<ResourceHomeListItemBinding>inflateInternal(inflater, 2131558803, null, false, component);
    }

    @Deprecated
    public static ResourceHomeListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ResourceHomeListItemBinding) bind(component, view, 2131558803);
    }
}
