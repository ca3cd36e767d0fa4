/*
 * Holds typed, final references to the views of one layout and gives static bind and inflate entry
 * points that create the binding. Every overload funnels into the two-argument bind or the
 * four-argument inflate with the same layout resource id. Where no component is passed,
 * DataBindingUtil's default component is filled in. The views come in through the protected
 * constructor and stay fixed for the life of the binding.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class DrugSelectionBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ImageView buttonHumira;
    @NonNull
    public final ImageView buttonRisa;
    @NonNull
    public final ImageView buttonUpa;
    @NonNull
    public final View risaIsiHeader;
    @NonNull
    public final AppTextView tvChooseDrug;
    @NonNull
    public final AppTextView tvDrugSelectionDesc;
    @NonNull
    public final AppTextView tvDrugSelectionDesc2;

    /**
     * Passes the component, root and local field count up to ViewDataBinding, then stores each
     * view; the bottomLay argument becomes bottomLayout. All fields are final, so no view can be
     * swapped after construction.
     */
    protected DrugSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomLay, ImageView buttonHumira, ImageView buttonRisa, ImageView buttonUpa, View risaIsiHeader, AppTextView tvChooseDrug, AppTextView tvDrugSelectionDesc, AppTextView tvDrugSelectionDesc2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLay;
        this.buttonHumira = buttonHumira;
        this.buttonRisa = buttonRisa;
        this.buttonUpa = buttonUpa;
        this.risaIsiHeader = risaIsiHeader;
        this.tvChooseDrug = tvChooseDrug;
        this.tvDrugSelectionDesc = tvDrugSelectionDesc;
        this.tvDrugSelectionDesc2 = tvDrugSelectionDesc2;
    }

    public static DrugSelectionBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, so this overload and the deprecated one behave
        // the same when no component has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DrugSelectionBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view against the same layout resource id that every inflate
        // overload uses.
        return (DrugSelectionBinding)bind(component, view, 2131558429);
    }

    @NonNull
    public static DrugSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DrugSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DrugSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflating overload ends here; root and attachToRoot are forwarded unchanged to
        // inflateInternal.
        return (DrugSelectionBinding)inflateInternal(inflater, 2131558429, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DrugSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DrugSelectionBinding)inflateInternal(inflater, 2131558429, null, false, component);
    }
}
