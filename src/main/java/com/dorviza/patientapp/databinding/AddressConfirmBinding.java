/*
 * Holds seven non-null view references for one layout: a button, an info list item, two relative
 * layouts and three text views. It also offers static factories that build or attach a concrete
 * binding for that layout. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * same layout resource id. Both bind overloads cast the result of ViewDataBinding's bind for that
 * id. Callers that pass no binding component get DataBindingUtil's default, and a concrete
 * subclass supplies the binding behaviour.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemSmallWithInfo;

public abstract class AddressConfirmBinding extends ViewDataBinding {
    @NonNull
    public final AppButton btnConfirm;
    @NonNull
    public final ListItemSmallWithInfo llAddressInfo;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final RelativeLayout rlParent;
    @NonNull
    public final AppTextView tvDesc;
    @NonNull
    public final AppTextView tvDescSecondary;
    @NonNull
    public final AppTextView tvTitle;

    /**
     * The views arrive already located, so this constructor only copies references; note that the
     * tvDesc2 parameter is stored in tvDescSecondary.
     */
    protected AddressConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, AppButton btnConfirm, ListItemSmallWithInfo llAddressInfo, RelativeLayout rlContainer, RelativeLayout rlParent, AppTextView tvDesc, AppTextView tvDesc2, AppTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.llAddressInfo = llAddressInfo;
        this.rlContainer = rlContainer;
        this.rlParent = rlParent;
        this.tvDesc = tvDesc;
        this.tvDescSecondary = tvDesc2;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static AddressConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Root and attachToRoot pass straight through; only the component is filled in with the
        // default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddressConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AddressConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All four inflate overloads and bind use this same layout id; changing it in one place
        // alone would make them disagree about which layout this type wraps.
        return ViewDataBinding.<AddressConfirmBinding>inflateInternal(inflater, 2131558544, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static AddressConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the inflated view comes back detached
        // and the caller must add it to a hierarchy.
        return ViewDataBinding.<AddressConfirmBinding>inflateInternal(inflater, 2131558544, null, false, component);
    }

    public static AddressConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AddressConfirmBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to come from this same layout id; the result is cast to this type
        // without any further check here.
        return (AddressConfirmBinding)bind(component, view, 2131558544);
    }

}
