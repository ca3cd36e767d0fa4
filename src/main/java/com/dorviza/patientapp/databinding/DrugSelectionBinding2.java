/*
 * Declares an abstract binding that exposes eight view references and static factories for one
 * layout id. The non-deprecated factories pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or bind and cast the
 * result to this type. The views are filled once, through this constructor, by whichever concrete
 * subclass the data-binding mapper creates.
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

import com.dorviza.patientapp.customview.AppTextView;

public abstract class DrugSelectionBinding2 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final LinearLayout bottomLay;

    @NonNull
    public final ImageView buttonHumira;

    @NonNull
    public final ImageView buttonRisa;

    @NonNull
    public final ImageView buttonUpa;

    @NonNull
    public final AppTextView tvChooseDrug;

    @NonNull
    public final AppTextView tvDrugSelectionDesc;

    @NonNull
    public final AppTextView tvDrugSelectionDesc2;

    @NonNull
    public final View viewBlock;

    /**
     * The local field count goes straight to ViewDataBinding. The eight views are stored exactly
     * as given, with no null or type checks here.
     */
    protected DrugSelectionBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomLay, ImageView buttonHumira, ImageView buttonRisa, ImageView buttonUpa, AppTextView tvChooseDrug, AppTextView tvDrugSelectionDesc, AppTextView tvDrugSelectionDesc2, View viewBlock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLay = bottomLay;
        this.buttonHumira = buttonHumira;
        this.buttonRisa = buttonRisa;
        this.buttonUpa = buttonUpa;
        this.tvChooseDrug = tvChooseDrug;
        this.tvDrugSelectionDesc = tvDrugSelectionDesc;
        this.tvDrugSelectionDesc2 = tvDrugSelectionDesc2;
        this.viewBlock = viewBlock;
    }

    @NonNull
    public static DrugSelectionBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DrugSelectionBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the parent, and attachToRoot decides whether the inflated tree is added to
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static DrugSelectionBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every factory uses this same id, so inflate and bind all resolve to the binding created
        // for one layout. The cast throws ClassCastException if the mapper returns another type.
        return (DrugSelectionBinding2) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558440, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static DrugSelectionBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Behaves like the four-argument overload with a null parent and attachToRoot false.
        return (DrugSelectionBinding2) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558440, null, false, component);
    }

    public static DrugSelectionBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DrugSelectionBinding2 bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree that is already inflated instead of inflating a new one. The result is
        // cast the same way as in inflate.
        return (DrugSelectionBinding2) androidx.databinding.ViewDataBinding.bind(component, view, 2131558440);
    }
}
